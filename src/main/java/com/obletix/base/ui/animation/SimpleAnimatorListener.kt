/*
 * Adapts Animator.AnimatorListener to four optional lambdas, each a no-op by default, and passes
 * the Animator through so a handler can inspect it.
 */
package com.obletix.base.ui.animation

import android.animation.Animator

class SimpleAnimatorListener(
  private val onAnimationStart: (Animator) -> Unit = {},
  private val onAnimationEnd: (Animator) -> Unit = {},
  private val onAnimationRepeat: (Animator) -> Unit = {},
  private val onAnimationCancel: (Animator) -> Unit = {}
): Animator.AnimatorListener {
  override fun onAnimationRepeat(animation: Animator) {
    onAnimationRepeat.invoke(animation)
  }

  override fun onAnimationEnd(animation: Animator) {
    onAnimationEnd.invoke(animation)
  }

  // Android also calls onAnimationEnd after a cancel, so both lambdas can run for one cancelled
  // animation.
  override fun onAnimationCancel(animation: Animator) {
    onAnimationCancel.invoke(animation)
  }

  override fun onAnimationStart(animation: Animator) {
    onAnimationStart.invoke(animation)
  }
}
