package cn.garlavik.aq.clock.utils

import android.animation.ObjectAnimator

/**
 * Stops the animator if it is still running.
 */
internal class AnimatorOfCancelHandler(private val animator: ObjectAnimator) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        if (animator.isRunning) {
            // The isRunning check means cancel is skipped once the animator has already ended or
            // was never started.
            animator.cancel()
        }
    }
}
