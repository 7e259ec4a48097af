package cn.garlavik.aq.clock.utils

import android.animation.Animator

/**
 * Callback that ignores the animator it is given.
 */
internal object AnimatorNoOpCallback : (Animator) -> Unit {
    /**
     * Does nothing, for callers that must pass an Animator callback.
     */
    override fun invoke(animator: Animator) {
    }
}
