// Stands in for EventBusActivityScope (me.yokeyword:eventbus-activity-scope): one greenrobot
// EventBus per Activity, dropped when that activity is destroyed.
package me.yokeyword.eventbusactivityscope;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.WeakHashMap;

public class EventBusActivityScope {
    private static final Map<Activity, EventBus> buses = new WeakHashMap<>();
    private static Application watched;

    /**
     * A null activity throws a NullPointerException here at getApplication(), whereas the library
     * checks for null, logs an error and still returns a bus.
     */
    public static EventBus getDefault(Activity activity) {
        synchronized (buses) {
            if (watched != activity.getApplication()) {
                watched = activity.getApplication();
                watched.registerActivityLifecycleCallbacks(new DestroyWatcher());
            }
            EventBus bus = buses.get(activity);
            if (bus == null) {
                bus = new EventBus();
                // A destroyed activity gets a bus that is not kept (e.g. unregister in onDestroy).
                if (!activity.isDestroyed()) {
                    buses.put(activity, bus);
                }
            }
            return bus;
        }
    }

    private static class DestroyWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (buses) {
                buses.remove(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
