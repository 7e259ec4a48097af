/*
 * Runs a click block only once enough time has passed since the last run, keeping that time in a
 * shared mutable reference.
 */
package cn.garlavik.aq.clock.utils

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref.LongRef

internal class DebouncedClickListener(private val lastClickTime: LongRef,
                                      private val intervalMillis: Long,
                                      private val block: (View) -> Unit,
                                      private val view: View) : View.OnClickListener {

  override fun onClick(v: View?) {
    val t = SystemClock.elapsedRealtime()
    // Example: interval 500 and last run at 1000; a click at 1300 is dropped, and one at 1500
    // runs.
    if (t - lastClickTime.element >= intervalMillis) {
      lastClickTime.element = t
      block.invoke(view)
    }
  }
}
