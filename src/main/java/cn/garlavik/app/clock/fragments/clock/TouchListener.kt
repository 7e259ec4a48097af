/*
 * Mirrors the clock touch handling for the other side. A press branches on timer1's state to start
 * player 2's clock, hand the turn to player 2, or resume timer1. A press while either player is
 * active only opens the reset dialog. Every event returns true, so the view consumes all of them.
 */
package cn.garlavik.app.clock.fragments.clock

import android.view.MotionEvent
import android.view.View

class TouchListener(
    val activity: ClockFragment
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (activity.viewModel.player1Active.value == true || activity.viewModel.player2Active.value == true) {
                activity.showResetDialog()
                return true
            } else {
                val state = activity.viewModel.timer1.state
                val isTimer1Enabled = activity.viewModel.timer1Enabled
                val currentTurn = activity.viewModel.currentTurn
                if (state == 0) {
                    // Timer 2 starts only if neither clock has run yet; otherwise the press is
                    // ignored.
                    if (activity.viewModel.timer2.state == 0) {
                        activity.viewModel.timer2.timer.start()
                        activity.viewModel.timer2.state = 1
                        if (currentTurn.value == 0) {
                            activity.viewModel.timerPaused.value = true
                        }
                        currentTurn.value = 2 // Switch to player 2
                    } else {
                        return true
                    }
                } else if (state == 1) {
                    activity.viewModel.timer1.timer.cancel()
                    activity.viewModel.timer1.state = 2

                    // Handle resuming with the correct method based on timing type
                    val currentClock = activity.viewModel.currentClock
                    // For timing type 0, timer 2 restarts with a full byoyomi period only while
                    // the delay count is from 0 (the last period) to one less than the period total.
                    if (currentClock.timingType == 0 &&
                        activity.viewModel.getDelayCount() < currentClock.byoyomiPeriods2 &&
                        activity.viewModel.getDelayCount() >= 0
                    ) {
                        // With byoyomiPeriods2 = 3, delay counts 0 to 2 restart a full byoyomi2
                        // period, and 3 or -1 resume.
                        activity.viewModel.timer2.start(currentClock.byoyomi2)
                    } else {
                        activity.viewModel.timer2.resume()
                    }

                    if (activity.viewModel.soundAfterMove) {
                        activity.viewModel.alertEnabled.value = true
                    }

                    currentTurn.value = 2 // Switch to player 2

                    // Apply the increment for timing type 1
                    if (currentClock.timingType == 1) {
                        // Player 1 is credited for the move just made. For example, 60000 ms plus
                        // increment1 2000 gives 62000 in timer1 and time1Millis.
                        activity.viewModel.timer1.timeLeft += currentClock.increment1
                        activity.viewModel.time1Millis.value = activity.viewModel.time1Millis.value?.plus(
                            currentClock.increment1
                        )
                    }

                    // Increment bonus count
                    activity.viewModel.bonusCount.value = activity.viewModel.bonusCount.value?.plus(1)

                    // time1Millis must be non-null, since a null survives ?.plus and the !!
                    // throws. This early return skips the ready and timer1Enabled resets below.
                    activity.viewModel.alertCheck1(activity.viewModel.time1Millis.value!!)
                    return true
                } else if (state == 2) {
                    val turn = currentTurn.value ?: return true
                    // A stopped timer1 resumes only on player 1's turn; a null turn has already
                    // returned above.
                    if (turn == 1) {
                        activity.viewModel.timer1.resume()
                    } else {
                        return true
                    }
                } else {
                    return true
                }

                // Both ready flags set by ClickListener's halt are cleared once a clock starts or
                // resumes.
                isTimer1Enabled.value = false
                activity.viewModel.player1Ready.value = false
                activity.viewModel.player2Ready.value = false

                return true
            }
        }
        // Moves and releases are consumed too.
        return true
    }
}
