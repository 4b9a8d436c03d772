/*
 * Forwards Activity lifecycle events to registered listeners and logs them. Created, resumed,
 * paused and destroyed events go to each listener in list order before the log line. Started is
 * only logged, and stopped and save-instance-state do nothing. Events reach this class only while
 * it is registered as the Application's lifecycle callbacks.
 */
package ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ad.init.AdSdkHelper;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    public static ActivityLifecycleHelper instance = new ActivityLifecycleHelper();

    /**
     * Copy-on-write, so a listener can add or remove listeners while it is being called. The
     * running dispatch keeps iterating its snapshot, and a listener added mid-dispatch is first
     * called on the next event.
     */
    public final List<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    public interface ActivityListener {

        default void onCreated(Activity activity, Bundle savedInstanceState) {
        }

        default void onResumed(Activity activity) {
        }

        default void onPaused(Activity activity) {
        }

        default void onDestroyed(Activity activity) {
        }

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Iterator<ActivityListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onCreated(activity, bundle);
        }
        AdSdkHelper.logIfEnabled("ADZZZSdk", "ActivityLifecycleHelper: activity create:" + activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AdSdkHelper.logIfEnabled("ADZZZSdk", "ActivityLifecycleHelper: activity start:" + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Iterator<ActivityListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onResumed(activity);
        }
        AdSdkHelper.logIfEnabled("ADZZZSdk", "ActivityLifecycleHelper: activity resume:" + activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Iterator<ActivityListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onPaused(activity);
        }
        AdSdkHelper.logIfEnabled("ADZZZSdk", "ActivityLifecycleHelper: activity pause:" + activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Iterator<ActivityListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onDestroyed(activity);
        }
        AdSdkHelper.logIfEnabled("ADZZZSdk", "ActivityLifecycleHelper: activity destroy:" + activity);
    }
}
