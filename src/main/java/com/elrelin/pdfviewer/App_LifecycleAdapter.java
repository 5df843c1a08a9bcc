/*
 * Routes process lifecycle events to App: ON_START calls onMoveToForeground and ON_STOP calls
 * onMoveToBackground, while other events and ON_ANY passes do nothing.
 */
package com.elrelin.pdfviewer;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {

    final App app;

    App_LifecycleAdapter(App receiver) {
        this.app = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                // With a logger, approveCall lets each method run only once per event even if
                // several adapters report it; without a logger the call always runs.
                if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                    app.onMoveToForeground();
                }
            } else if (event == Lifecycle.Event.ON_STOP) {
                if (!hasLogger || logger.approveCall("onMoveToBackground", 1)) {
                    app.onMoveToBackground();
                }
            }
        }
    }
}
