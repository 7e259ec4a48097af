/*
 * Sets a click listener that drops clicks within 500 ms of the last click it ran.
 */
package cn.garlavik.aq.clock.utils

import android.view.View
import kotlin.jvm.internal.Ref.LongRef

object ViewClicks {

  fun View.click(block: (View) -> Unit) {
    val lastClickTime = LongRef()
    setOnClickListener(DebouncedClickListener(lastClickTime, 500, block, this))
  }
}
