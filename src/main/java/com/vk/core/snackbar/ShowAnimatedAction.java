/*
 * Wraps a SnackbarSlideAnimator as a no-argument Kotlin function; invoking it runs that animator's
 * show animation and returns Unit.
 */
package com.vk.core.snackbar;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

// Bound function reference to SnackbarSlideAnimator.showAnimatedImpl()
final class ShowAnimatedAction extends FunctionReferenceImpl implements Function0 {
  @Override
  public Object invoke() {
    SnackbarSlideAnimator.runShowAnimation((SnackbarSlideAnimator) receiver);
    return Unit.INSTANCE;
  }

  ShowAnimatedAction(Object obj) {
    // invoke uses only the receiver; the name and signature strings are not read by it.
    super(0, obj, SnackbarSlideAnimator.class, "showAnimatedImpl", "showAnimatedImpl()V", 0);
  }
}
