/*
 * Paints a layout's background with a stored color once an attached animator reports its end; the
 * start, repeat and cancel callbacks are empty.
 */
package cn.garlavik.app.clock.fragments.clock

import android.animation.Animator
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

/** Sets the view's background to the given color once the animation ends. */
class ColorAnimatorListener(
    layout: LinearLayout,
    val value: TypedValue
) : Animator.AnimatorListener {
    val view: View = layout

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        // value.data is used directly as a packed color int.
        view.setBackgroundColor(value.data)
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
