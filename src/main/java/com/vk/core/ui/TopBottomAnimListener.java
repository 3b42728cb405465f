package com.vk.core.ui;

import android.animation.Animator;

/**
 * Only repeats change state; start, end and cancel do nothing, so the last repeat's values remain.
 */
public final class TopBottomAnimListener implements Animator.AnimatorListener {
  final TopBottomAnimView view;

  @Override // android.animation.Animator.AnimatorListener
  public void onAnimationCancel(Animator animator) {
  }

  @Override // android.animation.Animator.AnimatorListener
  public void onAnimationEnd(Animator animator) {
  }

  @Override // android.animation.Animator.AnimatorListener
  public void onAnimationStart(Animator animator) {
  }

  // On each repeat apply the current scale, then flip its sign for the next pass
  @Override // android.animation.Animator.AnimatorListener
  public void onAnimationRepeat(Animator animator) {
    this.view.setScaleY(TopBottomAnimView.getScale(this.view));
    // The scale is read again after setScaleY; a scale of 1 gives an offset of -1.
    TopBottomAnimView.setOffset(this.view, TopBottomAnimView.getScale(this.view) * (-1));
  }

  TopBottomAnimListener(TopBottomAnimView topBottomAnimView) {
    this.view = topBottomAnimView;
  }
}
