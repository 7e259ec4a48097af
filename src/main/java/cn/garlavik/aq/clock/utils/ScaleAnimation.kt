/*
 * Scales one view on both axes concurrently by starting the X and Y scale animations as async
 * children of the caller's scope, then suspends until both finish.
 */
package cn.garlavik.aq.clock.utils

import android.view.View
import android.view.animation.Interpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Scales the view on both axes at once and waits for both to finish.
 */
internal class ScaleAnimation(
    private val view: View,
    private val from: Float,
    private val to: Float,
    private val duration: Long,
    private val interpolator: Interpolator
) {

    /**
     * Both axes share the same from and to, so the scaling stays uniform, for example 1f to 0.5f
     * halves width and height together; the result lists X then Y.
     */
    suspend fun animate(scope: CoroutineScope): List<Unit> =
        awaitAll(
            scope.async {
                ScaleXAnimation(view, from, to, duration, interpolator).animate()
            },
            scope.async {
                ScaleYAnimation(view, from, to, duration, interpolator).animate()
            }
        )
}
