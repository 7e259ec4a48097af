/*
 * Pushes each animation frame onto a target whose type is chosen by finding. The animator's value
 * type must match: Int for 0 and Float otherwise, or the casts throw.
 */
package cn.garlavik.app.clock.fragments.clock

import android.animation.ValueAnimator
import android.view.View
import effects.BackgroundFader
import widget.ClickGate
import widget.InputField

class ColorUpdateListener(
    val finding: Int,
    val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(finding) {
            0 -> {
                (target as View).setBackgroundColor(animation.animatedValue as Int)
            }
            1 -> {
                val view = target as BackgroundFader
                val x: Float = animation.animatedValue as Float
                // The 0..1 fraction becomes a 0..255 alpha, so 0.5 gives 127 after truncation.
                view.overlay.alpha = (255.0f * x).toInt()
                view.fraction = x
            }
            2 -> {
                val view = target as InputField
                val numb = animation.animatedValue as Float
                view.view.apply {
                    // Both axes get the same factor, so the view scales uniformly.
                    scaleX = numb
                    scaleY = numb
                }
            }
            else -> {
                (target as ClickGate).view.alpha = animation.animatedValue as Float
            }
        }
    }
}
