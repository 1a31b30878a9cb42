/*
 * Marks each activity's window as secure as soon as the activity is created, which keeps its
 * contents out of screenshots and non-secure displays. AppController registers one instance for
 * all activities, and the other callbacks only check their arguments for null.
 */
package com.obvador.vaves.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper class managing activity lifecycle callbacks to restrict screenshots.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Package-private, so only code in this package, such as AppController, can create instances.
     */
    LifecycleCallbacks() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // 8192 is WindowManager.LayoutParams.FLAG_SECURE. Passing it as both value and mask sets
        // that flag and leaves all other window flags unchanged.
        activity.getWindow().setFlags(8192, 8192);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null outState makes this check throw, even though the callback does nothing else.
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
