/*
 * Handles a tap according to finding: 0 halts both players' timers and marks ready whoever holds
 * the turn, and any other value asks for the settings to be shown. Each branch works only through
 * ClockFragment's view model fields.
 */
package cn.garlavik.app.clock.fragments.clock

import android.view.View

class ClickListener(
    val activity: ClockFragment,
    val finding: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when(finding) {
            0 -> {
                activity.viewModel.timer1.timer.cancel()
                // State 2 is the value the touch listeners treat as stopped, so a later press
                // resumes these timers instead of starting them afresh.
                activity.viewModel.timer1.state = 2
                activity.viewModel.timer2.timer.cancel()
                activity.viewModel.timer2.state = 2
                activity.viewModel.timer1Enabled.value = true

                // Set current active player to READY state
                val turn = activity.viewModel.currentTurn.value
                if (turn == 1) {
                    activity.viewModel.player1Ready.value = true
                } else if (turn == 2) {
                    activity.viewModel.player2Ready.value = true
                } else if (turn == 0) {
                    // No turn yet: mark both players ready
                    activity.viewModel.player1Ready.value = true
                    activity.viewModel.player2Ready.value = true
                }
                return
            }
            else -> {
                activity.viewModel.showSettings.value = true
            }
        }
    }
}
