/*
 * Adapts Animation.AnimationListener to three optional lambdas, each a no-op by default, so
 * callers supply only the callbacks they need; the Animation argument is dropped.
 */
package com.obletix.base.ui.animation

import android.view.animation.Animation

class SimpleAnimationListener(
  private val onAnimationStart: () -> Unit = {},
  private val onAnimationEnd: () -> Unit = {},
  private val onAnimationRepeat: () -> Unit = {}
): Animation.AnimationListener {
  override fun onAnimationRepeat(animation: Animation?) = onAnimationRepeat()
  override fun onAnimationEnd(animation: Animation?) = onAnimationEnd()
  override fun onAnimationStart(animation: Animation?) = onAnimationStart()
}
