/*
 * Watches one view's attach state and ignores attaches. It must be registered on the same view
 * that is passed to the constructor, because that is the view it unregisters from.
 */
package com.vk.core.tips;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// Runs the callback once, on the first detach of the view from a window
public final class DetachOnceListener implements View.OnAttachStateChangeListener {

  final View view;
  final Function0<Unit> onDetached;

  DetachOnceListener(View view, Function0<Unit> onDetached) {
    this.view = view;
    this.onDetached = onDetached;
  }

  @Override
  public void onViewAttachedToWindow(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    // Unregistering before the callback runs keeps it one-shot even if the callback throws or
    // causes another detach.
    view.removeOnAttachStateChangeListener(this);
    onDetached.invoke();
  }
}
