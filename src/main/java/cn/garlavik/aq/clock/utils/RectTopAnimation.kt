/*
 * Suspends the caller while ViewProperties.animateTo moves the view's TOP property from from.top
 * to to.top.
 */
package cn.garlavik.aq.clock.utils

import android.graphics.Rect
import android.view.View
import android.view.animation.Interpolator
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RectTopAnimation(
    private val view: View,
    private val from: Rect,
    private val to: Rect,
    private val duration: Long,
    private val interpolator: Interpolator
) {

    suspend fun animate() {
        // Returns only once the continuation given to animateTo resumes or the coroutine is
        // cancelled; top 10 to 60 runs 10f to 60f.
        suspendCancellableCoroutine<Unit> { continuation ->
            ViewProperties.animateTo(view, ViewProperties.TOP, duration, interpolator, continuation, from.top.toFloat(), to.top.toFloat())
        }
    }
}
