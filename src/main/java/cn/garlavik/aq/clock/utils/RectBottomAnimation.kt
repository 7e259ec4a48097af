/*
 * Suspends the caller while ViewProperties.animateTo drives the view's BOTTOM property from
 * from.bottom to to.bottom, taking the caller's duration and interpolator.
 */
package cn.garlavik.aq.clock.utils

import android.graphics.Rect
import android.view.View
import android.view.animation.Interpolator
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RectBottomAnimation(
    private val view: View,
    private val from: Rect,
    private val to: Rect,
    private val duration: Long,
    private val interpolator: Interpolator
) {

    suspend fun animate() {
        // Stays suspended until the continuation handed to animateTo is resumed or the coroutine
        // is cancelled; integer edges widen to Float, so bottom 40 to 200 runs 40f to 200f.
        suspendCancellableCoroutine<Unit> { continuation ->
            ViewProperties.animateTo(
                view,
                ViewProperties.BOTTOM,
                duration,
                interpolator,
                continuation,
                from.bottom.toFloat(),
                to.bottom.toFloat()
            )
        }
    }
}
