package fentavan.unpdsb;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start (see README): starts the replacement backend on the port of the
 * setting backend.port (any free port when unset), points the app at it, opens the launcher under
 * Robolectric, gives the device a GPS fix at the setting start.position ("latitude,longitude") when
 * it is set, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {
    @Test
    public void start() throws Exception {
        Server server = new Server().start(Integer.getInteger("backend.port", 0));
        System.out.println("backend at " + server.address());
        BackendTest.pointAt(server.address());
        String[] position = System.getProperty("start.position", "").split(",");
        if (position.length == 2) HomeTest.allowLocation();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (position.length == 2) HomeTest.giveFix(Double.parseDouble(position[0]), Double.parseDouble(position[1]));
        long end = System.currentTimeMillis() + Long.getLong("start.wait", 3000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView(), "");
        server.stop();
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println(indent + "[list of " + ((RecyclerView) view).getAdapter().getItemCount() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
