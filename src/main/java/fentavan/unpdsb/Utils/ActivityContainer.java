package fentavan.unpdsb.Utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the app's open activities, so that a flow can close them all at once.
 */
public class ActivityContainer {
    private static ActivityContainer instance;
    private final List<WeakReference<Activity>> activityStack = new ArrayList<>();

    private ActivityContainer() {
    }

    public static synchronized ActivityContainer getInstance() {
        if (instance == null) {
            instance = new ActivityContainer();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(new WeakReference<>(activity));
    }

    public synchronized boolean haveThisActivity(Activity activity) {
        for (WeakReference<Activity> ref : activityStack) {
            if (ref.get() == activity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes every kept activity that is still open and empties the list.
     */
    public synchronized void finishAllActivity() {
        Iterator<WeakReference<Activity>> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next().get();
            it.remove();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
