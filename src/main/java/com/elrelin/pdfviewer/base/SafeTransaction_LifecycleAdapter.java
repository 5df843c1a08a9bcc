/*
 * Passes lifecycle events to SafeTransaction, calling onReadyToDoPendingTransactions for ON_RESUME
 * only and ignoring every other event.
 */
package com.elrelin.pdfviewer.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SafeTransaction_LifecycleAdapter
    implements GeneratedAdapter {
  final SafeTransaction target;

  SafeTransaction_LifecycleAdapter(final SafeTransaction target) {
    this.target = target;
  }

  @Override
  public void callMethods(final LifecycleOwner source, final Lifecycle.Event event,
      final boolean onPostEvent, final MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    if (!onPostEvent) {
      if (event == Lifecycle.Event.ON_RESUME) {
        // With a logger present, the call happens only if the logger approves this method name for
        // the event, so it does not run twice for one event.
        if (!hasLogger || logger.approveCall("onReadyToDoPendingTransactions", 1)) {
          target.onReadyToDoPendingTransactions();
        }
      }
    }
  }
}
