/*
 * Defines animatable Float properties for a view's edges, margins and layout size, plus a helper
 * that runs an ObjectAnimator on one of them for a coroutine. Each property reads its value as
 * Float and writes it back as Int, so an animator can drive integer view fields. animateTo ties
 * the animator to a CancellableContinuation. The end listener resumes the continuation, and
 * cancelling the coroutine cancels the animator.
 */
package cn.garlavik.aq.clock.utils

import android.animation.ObjectAnimator
import android.util.Property
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import kotlinx.coroutines.CancellableContinuation

object ViewProperties {

  /**
   * Writes drop the fraction, so 12.7f becomes 12. The edge is set directly, without a layout
   * request.
   */
  val LEFT = object : Property<View, Float>(Float::class.java, "left") {
    override fun get(view: View): Float = view.left.toFloat()
    override fun set(view: View, value: Float) {
      view.left = value.toInt()
    }
  }

  val TOP = object : Property<View, Float>(Float::class.java, "top") {
    override fun get(view: View): Float = view.top.toFloat()
    override fun set(view: View, value: Float) {
      view.top = value.toInt()
    }
  }

  val RIGHT = object : Property<View, Float>(Float::class.java, "right") {
    override fun get(view: View): Float = view.right.toFloat()
    override fun set(view: View, value: Float) {
      view.right = value.toInt()
    }
  }

  val BOTTOM = object : Property<View, Float>(Float::class.java, "bottom") {
    override fun get(view: View): Float = view.bottom.toFloat()
    override fun set(view: View, value: Float) {
      view.bottom = value.toInt()
    }
  }

  /**
   * Reading or writing throws ClassCastException unless layoutParams is a MarginLayoutParams.
   * Assigning layoutParams back is what makes the view lay itself out again.
   */
  private val MARGIN_START = object : Property<View, Float>(Float::class.java, "margin_start") {
    override fun get(view: View): Float = (view.layoutParams as ViewGroup.MarginLayoutParams).marginStart.toFloat()
    override fun set(view: View, value: Float) {
      val lp = view.layoutParams as ViewGroup.MarginLayoutParams
      lp.marginStart = value.toInt()
      view.layoutParams = lp
    }
  }

  val TOP_MARGIN = object : Property<View, Float>(Float::class.java, "topMargin") {
    override fun get(view: View): Float = (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin.toFloat()
    override fun set(view: View, value: Float) {
      val lp = (view.layoutParams as ViewGroup.MarginLayoutParams)
      lp.topMargin = value.toInt()
      view.layoutParams = lp
    }
  }

  private val MARGIN_END = object : Property<View, Float>(Float::class.java, "margin_end") {
    override fun get(view: View): Float = (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd.toFloat()
    override fun set(view: View, value: Float) {
      val lp = (view.layoutParams as ViewGroup.MarginLayoutParams)
      lp.marginEnd = value.toInt()
      view.layoutParams = lp
    }
  }

  val BOTTOM_MARGIN = object : Property<View, Float>(Float::class.java, "bottomMargin") {
    override fun get(view: View): Float = (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin.toFloat()
    override fun set(view: View, value: Float) {
      val lp = (view.layoutParams as ViewGroup.MarginLayoutParams)
      lp.bottomMargin = value.toInt()
      view.layoutParams = lp
    }
  }

  /**
   * Reads the layout param, not the measured width, so a match_parent view reports -1f and an
   * animation from it starts at -1.
   */
  val WIDTH = object : Property<View, Float>(Float::class.java, "width") {
    override fun get(view: View): Float = view.layoutParams.width.toFloat()
    override fun set(view: View, value: Float) {
      // Changes the param in place, then asks for the new layout that applies it.
      view.layoutParams.width = value.toInt()
      view.requestLayout()
    }
  }

  val HEIGHT = object : Property<View, Float>(Float::class.java, "height") {
    override fun get(view: View): Float = view.layoutParams.height.toFloat()
    override fun set(view: View, value: Float) {
      view.layoutParams.height = value.toInt()
      view.requestLayout()
    }
  }

  /**
   * Shared linear interpolator, used when the caller passes none.
   */
  private val defaultInterpolator = LinearInterpolator()

  /**
   * Resumes cont when the animator ends; values are the keyframes, at least one is required.
   */
  fun animateTo(view: View,
                property: Property<View, Float>,
                duration: Long,
                interpolator: Interpolator = defaultInterpolator,
                cont: CancellableContinuation<Unit>,
                vararg values: Float) {
    // With a single value, the animator starts from the property's current value. For example,
    // values 0f and 100f over 300 ms move the property in equal steps.
    val animator = ObjectAnimator.ofFloat(view, property, *values).apply {
      setDuration(duration)
      setInterpolator(interpolator)
      addListener(AnimatorEndResume(cont))
    }

    // Cancelling the coroutine also stops the animation.
    cont.invokeOnCancellation { animator.cancel() }

    // isActive is false once the continuation is cancelled or resumed, so a coroutine cancelled
    // before this point never starts the animator.
    if (cont.isActive) {
      animator.start()
    }
  }
}
