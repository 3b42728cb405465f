/*
 * A no-argument function that clears pending work on the given handler and returns Unit.
 */
package com.vk.core.tips;

import android.os.Handler;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

final class CancelTipLambda extends Lambda implements Function0 {
  final Handler handler;

  @Override
  public Object invoke() {
    // A null token removes every pending callback and message on this handler, including ones this
    // code did not post.
    handler.removeCallbacksAndMessages(null);
    return Unit.INSTANCE;
  }

  CancelTipLambda(Handler handler) {
    super(0);
    this.handler = handler;
  }
}
