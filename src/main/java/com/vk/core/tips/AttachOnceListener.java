/*
 * Watches one view's attach state and ignores detaches. It must be registered on the same view
 * that is passed to the constructor, because that is the view it unregisters from.
 */
package com.vk.core.tips;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

// Runs the callback once, on the first attach of the view to a window
public final class AttachOnceListener implements View.OnAttachStateChangeListener {

  final View view;
  final Function0<Unit> onAttached;

  AttachOnceListener(View view, Function0<Unit> onAttached) {
    this.view = view;
    this.onAttached = onAttached;
  }

  @Override
  public void onViewAttachedToWindow(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    // Unregistering before the callback runs keeps it one-shot even if the callback throws or
    // causes another attach.
    view.removeOnAttachStateChangeListener(this);
    onAttached.invoke();
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
  }
}
