/*
 * Suspends the caller while ViewProperties.animateTo drives the view's LEFT property from
 * from.left to to.left, taking the caller's duration and interpolator.
 */
package cn.garlavik.aq.clock.utils

import android.graphics.Rect
import android.view.View
import android.view.animation.Interpolator
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RectLeftAnimation(
    private val view: View,
    private val from: Rect,
    private val to: Rect,
    private val duration: Long,
    private val interpolator: Interpolator
) {

    suspend fun animate() {
        // Stays suspended until the continuation passed to animateTo is resumed or the coroutine
        // is cancelled; integer edges widen to Float, so left 0 to 100 runs 0f to 100f.
        suspendCancellableCoroutine<Unit> { continuation ->
            ViewProperties.animateTo(
                view,
                ViewProperties.LEFT,
                duration,
                interpolator,
                continuation,
                from.left.toFloat(),
                to.left.toFloat()
            )
        }
    }
}
