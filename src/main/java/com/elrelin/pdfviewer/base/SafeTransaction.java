/*
 * Holds fragment transactions back until the given lifecycle is resumed. create registers the
 * instance as an observer; schedule pushes work onto a stack and runs it at once if already
 * resumed, and otherwise the ON_RESUME callback drains it.
 */
package com.elrelin.pdfviewer.base;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.Stack;

public class SafeTransaction implements LifecycleObserver {
  private final Lifecycle lifecycle;
  /**
   * Drained as a stack, so work queued while paused runs newest first: scheduling A then B gives
   * B, then A, on resume.
   */
  private final Stack<PendingTransaction> pending;
  private final FragmentManager fragmentManager;

  private SafeTransaction(Lifecycle lifecycle, FragmentManager fragmentManager) {
    this.lifecycle = lifecycle;
    this.fragmentManager = fragmentManager;
    pending = new Stack<>();
  }

  public static SafeTransaction create(Lifecycle lifecycle, FragmentManager fragmentManager) {
    SafeTransaction safeTransaction = new SafeTransaction(lifecycle, fragmentManager);
    lifecycle.addObserver(safeTransaction);
    return safeTransaction;
  }

  private synchronized void executePending() {
    while (pending.size() != 0) {
      PendingTransaction pendingTransaction = pending.pop();
      pendingTransaction.execute(fragmentManager);
    }
  }

  private void enqueue(PendingTransaction pendingTransaction) {
    pending.add(pendingTransaction);
    // Below RESUMED the work only waits; the next ON_RESUME runs it.
    if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
      executePending();
    }
  }

  public void schedule(PendingTransaction pendingTransaction) {
    enqueue(pendingTransaction);
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  void onReadyToDoPendingTransactions() {
    executePending();
  }

  @FunctionalInterface
  public interface PendingTransaction {
    void execute(FragmentManager fragmentManager);
  }
}
