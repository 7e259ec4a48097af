/*
 * Resumes a suspended coroutine when an animator ends, so suspending code can wait for an
 * animation to finish.
 */
package cn.garlavik.aq.clock.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class AnimatorEndResume(private val continuation: CancellableContinuation<Unit>) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator) {
    continuation.resume(Unit)
  }
}
