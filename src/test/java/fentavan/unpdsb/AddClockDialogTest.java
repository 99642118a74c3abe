/*
 * Checks that the add-time dialog lists the options it is given and pays only for one that was
 * chosen. Two options are parsed from JSON and set on a dialog shown over MainActivity; its pay
 * listener records each call as "id/paytype". A pay tap with nothing chosen must only raise a
 * toast, and choosing the second row then paying by the other button must report c60 with pay type
 * 1 and close the dialog.
 */
package fentavan.unpdsb;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Model.AddClockData;
import fentavan.unpdsb.View.AddClockDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add service time: the dialog shows the options it is given and hands the chosen one to its pay listener. */
@RunWith(RobolectricTestRunner.class)
public class AddClockDialogTest extends BackendTest {

    @Test
    public void anOptionMustBeChosenBeforeItIsPaidFor() {
        // MainActivity serves as the window the dialog is shown over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<AddClockData.ResultObjBean> options = new Gson().fromJson(
                "[{\"id\":\"c30\",\"time\":\"30\",\"money\":\"60\"},{\"id\":\"c60\",\"time\":\"60\",\"money\":\"110\"}]",
                new TypeToken<List<AddClockData.ResultObjBean>>() { }.getType());
        // Each pay call is recorded as "id/paytype", so one string checks both values.
        List<String> paid = new ArrayList<>();
        AddClockDialog dialog = new AddClockDialog(main);
        dialog.setData(options);
        dialog.setAddClockListener((id, paytype) -> paid.add(id + "/" + paytype));
        dialog.show();
        // Runs pending main-thread work so the shown dialog's list has its rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = dialog.findViewById(R.id.recyclerview1);
        List<String> rows = MainActivityTest.rowTexts(list);
        assertTrue(rows.toString(), rows.contains("30分钟") && rows.contains("110元"));
        // Paying with no row chosen must show the toast and never reach the listener.
        dialog.findViewById(R.id.btn_yue).performClick();
        assertEquals("请选择加钟时间", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isEmpty());

        // Builds and binds a holder for position 1, the 60-minute option, so its click runs the
        // adapter's own handler for that row.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.rl_seltime).performClick();
        dialog.findViewById(R.id.btn_weixin).performClick();
        // The chosen id with pay type 1 for this button, and nothing from the earlier unchosen
        // tap.
        assertEquals("[c60/1]", paid.toString());
        assertFalse(dialog.isShowing());
    }
}
