/*
 * Passes an animator's start and end to an AnimationSequence's callbacks, and on end clears the
 * next entry's parent link and starts that entry.
 */
package cn.garlavik.aq.clock.utils

import android.animation.Animator

class AnimatorCallbacks(val owner: AnimationSequence) : Animator.AnimatorListener {

  override fun onAnimationStart(animation: Animator) {
    owner.onStart?.invoke()
  }

  override fun onAnimationRepeat(animation: Animator) {
  }

  override fun onAnimationEnd(animation: Animator) {
    owner.onEnd?.invoke()

    owner.next?.parent = null
    owner.next?.start()
  }

  override fun onAnimationCancel(animation: Animator) {
    owner::class.java
  }
}
