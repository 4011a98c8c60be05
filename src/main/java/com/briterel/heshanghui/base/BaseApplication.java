/*
 * Process-wide state: the Application instance, the logged-in LoginModel restored from preferences
 * at startup, and a list of live activities kept by lifecycle callbacks. AppExit and
 * finishActivity finish activities from a copy of that list. exitAccount clears the login model in
 * memory and its two stored preference entries.
 */
package com.briterel.heshanghui.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.view.WelcomeDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    public static LoginModel loginModel;
    public static Activity mainActivity;
    private static final List<Activity> activityStack = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Restored before any activity is created, so the first checkLogin call already sees a
        // stored login.
        loginModel = LD_PreferencesUtil.getObject("loginModel", LoginModel.class);
        // 同意协议后（WelcomeDialog）每次启动都初始化 SDK
        if (LD_PreferencesUtil.getBooleanData("isRead", false)) WelcomeDialog.initSdk(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are added on creation and removed on destruction, so the list holds
                // them in creation order from onCreate to onDestroy.
                activityStack.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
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
        });
    }

    public static int stackSize() {
        return activityStack.size();
    }

    public void AppExit() {
        // Looping over a copy keeps the iteration independent of removals that onActivityDestroyed
        // makes from the shared list.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact class match: instances of subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public static void exitAccount() {
        // Only the in-memory model and the two preference keys are cleared; no screen is closed
        // here.
        loginModel = null;
        LD_PreferencesUtil.removeData("loginModel");
        LD_PreferencesUtil.removeData("Token");
    }
}
