/*
 * Animates all four edges of one view concurrently by starting each edge's animation in its own
 * async child of the caller's scope. It then suspends until every one of them completes.
 */
package cn.garlavik.aq.clock.utils

import android.graphics.Rect
import android.view.View
import android.view.animation.Interpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Animates all four edges of the view at once and waits for every edge to finish.
 */
internal class RectAnimation(
    private val view: View,
    private val from: Rect,
    private val to: Rect,
    private val duration: Long,
    private val interpolator: Interpolator
) {

    /**
     * Returns four Units in the order left, top, right, bottom; awaitAll throws as soon as any
     * edge's Deferred fails, so the caller sees that first failure instead of a list.
     */
    suspend fun animate(scope: CoroutineScope): List<Unit> =
        awaitAll(
            scope.async {
                RectLeftAnimation(view, from, to, duration, interpolator).animate()
            },
            scope.async {
                RectTopAnimation(view, from, to, duration, interpolator).animate()
            },
            scope.async {
                RectRightAnimation(view, from, to, duration, interpolator).animate()
            },
            scope.async {
                RectBottomAnimation(view, from, to, duration, interpolator).animate()
            }
        )
}
