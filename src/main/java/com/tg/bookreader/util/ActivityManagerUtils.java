/*
 * Keeps a process-wide list of live BaseActivity instances in one lazily created instance.
 * Activities add and remove themselves, and exitApp finishes every one still listed.
 */
package com.tg.bookreader.util;

import com.tg.bookreader.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 堆栈：BaseActivity 创建时入栈、销毁时出栈，exitApp 结束全部。
 */
public class ActivityManagerUtils {

    private static ActivityManagerUtils instance;
    private final Stack<BaseActivity> activityStack = new Stack<>();

    public static synchronized ActivityManagerUtils getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
        }
        return instance;
    }

    public void pushActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    public void popActivity(BaseActivity activity) {
        // Removes the first matching entry; an activity that was never pushed is ignored.
        activityStack.remove(activity);
    }

    //退出应用：结束栈里所有 Activity
    public void exitApp() {
        // Iterates over a copy so changes to the stack while activities finish cannot break the
        // loop. Activities already finishing are skipped, and the stack is emptied afterwards.
        for (BaseActivity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
