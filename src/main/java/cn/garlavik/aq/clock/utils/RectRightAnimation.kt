/*
 * Suspends the caller while ViewProperties.animateTo drives the view's RIGHT property from
 * from.right to to.right, taking the caller's duration and interpolator.
 */
package cn.garlavik.aq.clock.utils

import android.graphics.Rect
import android.view.View
import android.view.animation.Interpolator
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RectRightAnimation(
    private val view: View,
    private val from: Rect,
    private val to: Rect,
    private val duration: Long,
    private val interpolator: Interpolator
) {

    suspend fun animate() {
        // Stays suspended until the continuation given to animateTo is resumed or the coroutine is
        // cancelled; integer edges widen to Float, so right 300 to 250 runs 300f to 250f.
        suspendCancellableCoroutine<Unit> { continuation ->
            ViewProperties.animateTo(
                view,
                ViewProperties.RIGHT,
                duration,
                interpolator,
                continuation,
                from.right.toFloat(),
                to.right.toFloat()
            )
        }
    }
}
