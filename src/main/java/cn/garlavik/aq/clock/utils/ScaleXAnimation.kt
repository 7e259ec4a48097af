/*
 * Suspends the caller while ViewProperties.animateTo drives View.SCALE_X from from to to, resuming
 * only when that continuation resumes or the coroutine is cancelled.
 */
package cn.garlavik.aq.clock.utils

import android.view.View
import android.view.animation.Interpolator
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ScaleXAnimation(
    private val view: View,
    private val from: Float,
    private val to: Float,
    private val duration: Long,
    private val interpolator: Interpolator
) {

    suspend fun animate() {
        suspendCancellableCoroutine<Unit> { continuation ->
            ViewProperties.animateTo(view, View.SCALE_X, duration, interpolator, continuation, from, to)
        }
    }
}
