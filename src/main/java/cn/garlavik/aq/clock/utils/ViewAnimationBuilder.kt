/*
 * Collects ObjectAnimators for a fixed set of views into a group; withAnimation appends that group
 * to an AnimationSequence and returns the sequence for chaining.
 */
package cn.garlavik.aq.clock.utils

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

class ViewAnimationBuilder(
    private val viewAnimator: AnimationSequence,
    vararg view: View
) {

    @JvmField
    val animators = mutableListOf<Animator>()
    private val views = view

    /**
     * Adds one animator per view, so scale on three views adds six: scaleX and scaleY for each
     * view.
     */
    private fun animateFloat(propertyName: String, vararg values: Float) {
        views.forEach {
            animators.add(ObjectAnimator.ofFloat(it, propertyName, *values))
        }
    }

    fun scale(vararg size: Float) {
        animateFloat(View.SCALE_X.name, *size)
        animateFloat(View.SCALE_Y.name, *size)
    }

    fun scaleY(vararg size: Float) {
        animateFloat(View.SCALE_Y.name, *size)
    }
}

/**
 * Adds a group of animators for the views to this sequence; they play together when it starts.
 */
fun AnimationSequence.withAnimation(vararg view: View, block: ViewAnimationBuilder.() -> Unit): AnimationSequence {
    // The block runs on the builder before the builder is added.
    groups.add(ViewAnimationBuilder(this, *view).apply(block))
    return this
}
