/*
 * Checks which tab MainActivity selects when it starts and what the home page's industry list
 * binds. It also provides rowTexts and texts, which the order tests use to read every row of a
 * RecyclerView, including rows not laid out on screen. Constans.ispay is a static flag, so the
 * payment test sets it before the build and resets it afterwards.
 */
package fentavan.unpdsb;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    @Test
    public void startsOnTheHomeTabWithTheShopIndustriesTheServerHolds() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView industries = (RecyclerView) activity.findViewById(R.id.sy_sort);
        // The adapter may be set before the data arrives, so both the adapter and the count of six
        // are waited on.
        waitFor("the industries", () -> industries.getAdapter() != null && industries.getAdapter().getItemCount() == 6);
        List<String> texts = rowTexts(industries);
        for (String name : new String[]{"SPA", "养生", "足疗", "技师入驻", "平台资讯", "新手教程"}) {
            assertTrue(name + " in " + texts, texts.contains(name));
        }
        assertTrue(activity.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void afterAPaymentOpensOnTheOrderTab() {
        // The flag is read while the activity is built, so it must be set before setup.
        Constans.ispay = true;
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(activity.findViewById(R.id.tab_order).isSelected());
            assertEquals(false, activity.findViewById(R.id.tab_home).isSelected());
        } finally {
            // Resetting in finally keeps later tests in the same process starting on the home tab.
            Constans.ispay = false;
        }
    }

    /** Binds each row of the list as the list itself would and collects the texts shown. */
    static List<String> rowTexts(RecyclerView list) {
        // Each position gets a new holder, bound as the list would bind it, so rows off screen are
        // read too.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder;
            try {
                holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            } catch (IllegalStateException shownAlready) {
                continue; // an empty list's placeholder, which the list itself holds
            }
            adapter.bindViewHolder(holder, i);
            out.addAll(texts(holder.itemView));
        }
        return out;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Button and EditText extend TextView, so their texts are collected as well, in pre-order.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
