/*
 * Holds a handler and a callback so that a later no-argument call can start TipAnchorView's
 * delayed layout post.
 */
package com.vk.core.tips;

import android.os.Handler;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Nothing is scheduled on creation; every invoke calls postDelayedLayout again.
 */
final class ScheduleTipLambda extends Lambda implements Function0 {
  final Handler handler;
  final Function0<Unit> onShown;

  @Override
  public Object invoke() {
    // Each invoke passes the same handler and callback, so repeated calls do not replace the
    // earlier request.
    TipAnchorView.Companion.postDelayedLayout(handler, onShown);
    return Unit.INSTANCE;
  }

  ScheduleTipLambda(Handler handler, Function0<Unit> function0) {
    super(0);
    this.handler = handler;
    this.onShown = function0;
  }
}
