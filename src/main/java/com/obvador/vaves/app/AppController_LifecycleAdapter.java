/*
 * Routes process lifecycle events to the two AppController handlers. ON_START calls
 * onEnterForeground and ON_STOP calls onEnterBackground. Every other event, and the onAny pass,
 * does nothing.
 */
package com.obvador.vaves.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Generated lifecycle adapter for AppController to handle foreground/background events.
 */
public class AppController_LifecycleAdapter implements GeneratedAdapter {

    final AppController owner;

    AppController_LifecycleAdapter(AppController owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is present, each handler runs only if the logger approves that method
            // name, which stops it running twice for one event. With no logger it always runs.
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                this.owner.onEnterForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                this.owner.onEnterBackground();
            }
        }
    }
}
