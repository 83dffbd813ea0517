/*
 * Counts the application's started and created activities so the app can tell when it as a whole
 * enters or leaves the foreground. The start that finds the started count at zero, or the
 * background flag set, marks the app active, keeps the device awake and, when
 * AdManager.useMyCommon is on, calls a reflected hook. The stop that brings the count back to zero
 * sets the background flag, lets the device sleep and calls two reflected background hooks. Create
 * and destroy only move a second counter and log.
 */
package com.talrinia.tenchi2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks{
    private GameApplication gameApp;

    ActivityLifecycleTracker(GameApplication app){
        gameApp = app;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Checked before the increment below, so on the first start the count still reads 0; a
        // second activity starting while another is visible sees 1 and skips this block.
        if (GameApplication.isRunInBackground || gameApp.startedActivityCount == 0) {
            GameApplication.isRunInBackground = false;
            GameApplication.NSLog("commonAppDidBecomeActive|"+activity.getClass().getSimpleName());
            DeviceHelper.preventSleep();
            if (AdManager.useMyCommon){
                ReflectUtil.invokeStatic("extra2022.MyApp.MyApp2022","myAppDidBecomeActive",
                        new Class[]{Activity.class},new Object[]{activity});
            }
        }
        gameApp.startedActivityCount++;

    }

    @Override
    public final void onActivityStopped(Activity activity)
    {
        // Decremented before the test, so only the last visible activity stopping reaches zero.
        --gameApp.startedActivityCount;
        if (gameApp.startedActivityCount == 0) {
            GameApplication.isRunInBackground = true;
            GameApplication.NSLog("commonAppDidEnterBackground|"+activity.getClass().getSimpleName());
            // A failing recoverSleep or reflective call only logs, so the stop callback itself
            // never throws. The first hook here runs whatever useMyCommon holds.
            try {
                DeviceHelper.recoverSleep();
                ReflectUtil.invokeStatic("extra2022.MyApp.MyApp2022","myAppDidEnterBackground",
                        new Class[]{Activity.class},new Object[]{activity});
                ReflectUtil.invokeStatic("com.talrinia.common.GameApp","gameDidEnterBackground",
                        new Class[]{Activity.class},new Object[]{activity});
            }
            catch (Exception e)
            {
                GameApplication.NSLog("EnterBackground error:"+e.getMessage());
            }
        }

    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        ++gameApp.createdActivityCount;

        if (GameApplication.arrFlagActivity.size() > 0) {
            for (int i = 0; i < GameApplication.arrFlagActivity.size(); ++i) {
                String temp = GameApplication.objToStr(GameApplication.arrFlagActivity.get(i));
            }
        }
    }


    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void
    onActivityDestroyed(Activity activity) {
        --gameApp.createdActivityCount;
        // Requests a collection after every destroyed activity.
        System.gc();
        GameApplication.NSLog("App20 Destroyed:" + activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
