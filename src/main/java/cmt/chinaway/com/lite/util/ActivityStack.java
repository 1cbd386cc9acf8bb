/*
 * Groups activities under string keys so that a whole group can be finished in one call, through
 * one shared instance. The map is created inside getInstance together with the instance, so
 * callers must go through getInstance before adding or finishing.
 */
package cmt.chinaway.com.lite.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityStack {

    private static ActivityStack instance = null;
    private static Map<String, List<Activity>> activityGroups;

    private ActivityStack() {

    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
            activityGroups = new HashMap<>();
        }

        return instance;
    }

    /**
     * The list is created on the first add for a group. Adding the same activity twice stores it
     * twice.
     */
    public void addActivity(String group, Activity activity) {
        List<Activity> activities = activityGroups.get(group);

        if (activities == null) {
            activities = new ArrayList<>();
        }

        activities.add(activity);
        activityGroups.put(group, activities);
    }


    public void finishActivities(String group) {
        List<Activity> activities = activityGroups.get(group);

        if (activities == null) {
            return;
        }

        for (Activity activity : activities) {
            // Null and already destroyed entries are skipped. The group is then dropped, so a
            // later call for it returns at once.
            if (activity != null && !activity.isDestroyed()) {
                activity.finish();
            }
        }

        activityGroups.remove(group);
    }
}
