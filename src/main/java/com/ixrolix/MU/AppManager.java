/*
 * Tracks live activities in one static stack so they can all be closed together. Base activities
 * push themselves when created and remove themselves when destroyed. finishAllActivity finishes
 * each activity that is not already finishing, then empties the stack.
 */
package com.ixrolix.MU;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 界面栈管理：基类 Activity 在 onCreate 时入栈，onDestroy 时出栈。
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 出栈（界面销毁时调用，不再 finish）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy so the stack can change without breaking the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
