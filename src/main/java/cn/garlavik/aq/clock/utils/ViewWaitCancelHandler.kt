/*
 * Wraps a view and a runnable as a throwable callback that, whatever it receives, removes the
 * runnable's pending posts from the view.
 */
package cn.garlavik.aq.clock.utils

import android.view.View

fun View.WaitCancelHandler(runnable: Runnable): (Throwable) -> Unit = ViewWaitCancelHandler(this, runnable)

private class ViewWaitCancelHandler(private val view: View, private val runnable: Runnable) :
    (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        view.removeCallbacks(runnable)
    }
}
