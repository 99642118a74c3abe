/*
 * Shows the four distance filters as a radio group, with the choice from the "checkedId" argument
 * preselected. A tap maps the checked button back to its index, hands that index to the callback
 * as a ShaixuanBean, posts the matching kilometres on the default EventBus and closes the dialog.
 */
package fentavan.unpdsb.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.SelEvent;
import fentavan.unpdsb.Model.ShaixuanBean;
import fentavan.unpdsb.R;
import fentavan.unpdsb.interfaces.CommonCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Distance filter for the technician lists: 0 不限, 1 1公里内, 2 3公里内, 3 5公里内. The argument
 * "checkedId" is the current choice. A pick goes to the callback and, as SelEvent with selType 2
 * and shaixuandistance the kilometres ("" for 不限), to the lists, which reload.
 */
public class ShaixuanDialogFragment extends DialogFragment {

    /**
     * Index i here pairs with DISTANCES[i]; both arrays must keep the same order and length.
     */
    private static final int[] ITEM_IDS = {R.id.rb_shaixuan_0, R.id.rb_shaixuan_1, R.id.rb_shaixuan_2, R.id.rb_shaixuan_3};
    private static final String[] DISTANCES = {"", "1", "3", "5"};
    private CommonCallback<ShaixuanBean> callback;

    public void setCallback(CommonCallback<ShaixuanBean> callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shaixuan, container, false);
        RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_shaixuan);
        // With no arguments, or no such key, the first filter is preselected.
        int checkedId = getArguments() == null ? 0 : getArguments().getInt(Constans.CHECKED_ID, 0);
        // An index outside 0-3 leaves no button checked.
        if (checkedId >= 0 && checkedId < ITEM_IDS.length) {
            // Checked before the listener is attached, so the preselection posts no event and does
            // not close the dialog.
            group.check(ITEM_IDS[checkedId]);
        }
        group.setOnCheckedChangeListener((radioGroup, id) -> {
            // Finds the index of the tapped button, e.g. rb_shaixuan_2 gives index 2, which posts
            // "3".
            for (int i = 0; i < ITEM_IDS.length; i++) {
                if (ITEM_IDS[i] == id) {
                    ShaixuanBean bean = new ShaixuanBean();
                    bean.setId(i);
                    if (callback != null) {
                        callback.callback(bean);
                    }
                    // The callback runs before the event is posted, and the dialog closes only
                    // after both.
                    EventBus.getDefault().post(new SelEvent(2, "", DISTANCES[i], ""));
                    dismiss();
                    break;
                }
            }
        });
        return view;
    }
}
