package fentavan.unpdsb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the red-packet and wallet tests: following the app from screen to screen, the pay-password popup, list rows. */
final class WalletScreens {
    private WalletScreens() {
    }

    /** Opens the screen that the activity started last, with the Intent it started it with. */
    static <A extends Activity> A follow(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getLocalClassName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dialog of the type shown last, if it is still showing; null otherwise. */
    static <D extends Dialog> D showing(Class<D> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (type.isInstance(shown.get(i))) return shown.get(i).isShowing() ? type.cast(shown.get(i)) : null;
        }
        return null;
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the view with the id on the popup shown last. */
    static void tapOnPopup(int id) {
        latestPopup().getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the six digits on the pay-password popup's keypad. */
    static void payWith(String password) {
        View keypad = latestPopup().getContentView();
        for (char digit : password.toCharArray()) {
            LoginActivityTest.find(keypad, TextView.class, String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> rows(View list) {
        return MainActivityTest.rowTexts((RecyclerView) list);
    }

    /** Binds the row at the position as the list would and taps it. */
    static void tapRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list nested in the bound row at the position of the outer list. */
    static RecyclerView nested(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (RecyclerView) holder.itemView.findViewById(R.id.recyclerview);
    }
}
