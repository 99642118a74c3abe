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
import fentavan.unpdsb.Model.PaihangBean;
import fentavan.unpdsb.Model.SelEvent;
import fentavan.unpdsb.R;
import fentavan.unpdsb.interfaces.CommonCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * Sort choice for the technician lists: 0 综合排序, 1 距离最近, 2 好评优先, 3 接单最多. The argument
 * "checkedId" is the current choice. A pick goes to the callback and, as SelEvent with selType 1
 * and paixusel the chosen id plus one (1-4, the values of ViewRight), to the lists, which reload.
 */
public class PaihangDialogFragment extends DialogFragment {

    private static final int[] ITEM_IDS = {R.id.rb_paihang_0, R.id.rb_paihang_1, R.id.rb_paihang_2, R.id.rb_paihang_3};
    private CommonCallback<PaihangBean> callback;

    public void setCallback(CommonCallback<PaihangBean> callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_paihang, container, false);
        RadioGroup group = (RadioGroup) view.findViewById(R.id.rg_paihang);
        int checkedId = getArguments() == null ? 0 : getArguments().getInt(Constans.CHECKED_ID, 0);
        if (checkedId >= 0 && checkedId < ITEM_IDS.length) {
            group.check(ITEM_IDS[checkedId]);
        }
        group.setOnCheckedChangeListener((radioGroup, id) -> {
            for (int i = 0; i < ITEM_IDS.length; i++) {
                if (ITEM_IDS[i] == id) {
                    PaihangBean bean = new PaihangBean();
                    bean.setId(i);
                    if (callback != null) {
                        callback.callback(bean);
                    }
                    EventBus.getDefault().post(new SelEvent(1, String.valueOf(i + 1), "", ""));
                    dismiss();
                    break;
                }
            }
        });
        return view;
    }
}
