/*
 * Keeps a process-wide registry of open activities in one static Stack shared by the singleton.
 * Callers add an activity when it starts and remove it when it ends, and can then look one up,
 * finish every instance of a class, or finish everything. The stack is created lazily on the first
 * addActivity, so every other method treats a null stack as empty. exitApp builds on
 * finishAllActivities and can also end the process.
 */
package com.zenvafen.colorfruit.util;

import android.app.Activity;

import com.zenvafen.colorfruit.ui.BaseActivity;

import java.util.Iterator;
import java.util.Stack;

@SuppressWarnings("rawtypes")
public final class ActivityStackManager {

    /**
     * Static and created on the first add; until then every lookup returns null and every finish
     * call does nothing.
     */
    private static Stack<Activity> activityStack;
    private static final ActivityStackManager instance = new ActivityStackManager();

    private ActivityStackManager() {
    }

    /**
     * 单一实例
     */
    public static ActivityStackManager getInstance() {
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }

        activityStack.add(activity);
    }

    @SuppressWarnings({"unchecked"})
    public Activity getActivity(Class<?> cls) {
        if (activityStack != null) {
            // Iterates from the bottom (oldest) to the top, so the first-added instance of cls is
            // returned. A null entry ends the search and returns null.
            for (Activity activity : activityStack) {
                if (activity == null) {
                    return null;
                }
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public void removeActivity(Activity activity) {
        // Removal happens only when some activity of the same class is registered; remove then
        // drops the first entry equal to this instance.
        if (activityStack != null && getActivity(activity.getClass()) != null) {
            if (activity != null) {
                activityStack.remove(activity);
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        if (activityStack != null) {
            // The iterator is used so matching entries can be removed while looping; every
            // instance of cls is dropped and finished, not just the first.
            Iterator<Activity> it = activityStack.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (activity.getClass().equals(cls)) {
                    it.remove();
                    activity.finish();
                }
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (activityStack != null) {
            // size is read once because each pop shrinks the stack; pops go from the newest
            // activity to the oldest, and each entry is cast to BaseActivity.
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                BaseActivity activity = (BaseActivity) activityStack.pop();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 结束所有Activity,未传参数时退出进程
     */
    public void exitApp(int... keepProcess) {
        try {
            finishAllActivities();
            // With no arguments the process exits with status 0; passing any value, e.g.
            // exitApp(1), only finishes the activities.
            if (keepProcess.length == 0) {
                System.exit(0);
            }
        } catch (Exception e) {
            // Any exception from finishing or exiting ends the runtime with status -1.
            Runtime.getRuntime().exit(-1);
        }
    }

}
