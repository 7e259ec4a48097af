/*
 * With finding 0 it turns presses into clock moves through ClockFragment's view model. It branches
 * on timer2's state (0 never started, 1 running, 2 stopped, as the writes show) to start player 1,
 * hand the turn to player 1, or resume. Other finding values debounce releases on a ClickGate.
 * Timer states are written right after each start or cancel, so the next touch sees them.
 */
package cn.garlavik.app.clock.fragments.clock

import android.view.MotionEvent
import android.view.View
import widget.ClickGate

class IndexedTouchListener(
    val finding: Int,
    val target: Any
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when(finding) {
            0 -> {
                val activity = target as ClockFragment
                // Only the press is acted on; moves and releases fall through to return true and
                // are consumed.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    if (activity.viewModel.player1Active.value == true || activity.viewModel.player2Active.value == true) {
                        activity.showResetDialog()
                    } else {
                        val state = activity.viewModel.timer2.state
                        val isTimer1Enabled = activity.viewModel.timer1Enabled
                        val currentTurn = activity.viewModel.currentTurn
                        if (state == 0) {
                            // Player 1's clock starts only when neither timer has started;
                            // otherwise the touch changes nothing.
                            if (activity.viewModel.timer1.state == 0) {
                                activity.viewModel.timer1.timer.start()
                                activity.viewModel.timer1.state = 1
                                if (currentTurn.value == 0) {
                                    activity.viewModel.timerPaused.value = true
                                }
                                currentTurn.value = 1 // Switch to player 1
                            } else {
                                return true
                            }
                        } else if (state == 1) {
                            activity.viewModel.timer2.timer.cancel()
                            activity.viewModel.timer2.state = 2

                            // Handle resuming with the correct method based on timing type
                            val currentClock = activity.viewModel.currentClock
                            // Type 0 restarts timer 1 with byoyomi1 only while the period count is
                            // between 0 (the last period) and one less than byoyomiPeriods1.
                            if (currentClock.timingType == 0 &&
                                activity.viewModel.getPeriodCount() < currentClock.byoyomiPeriods1 &&
                                activity.viewModel.getPeriodCount() >= 0
                            ) {
                                // With byoyomiPeriods1 = 3, counts 0, 1 and 2 restart timer 1 with
                                // byoyomi1, while 3 or -1 resume the remaining time.
                                activity.viewModel.timer1.start(currentClock.byoyomi1)
                            } else {
                                activity.viewModel.timer1.resume()
                            }

                            if (activity.viewModel.soundAfterMove) {
                                activity.viewModel.alertEnabled.value = true
                            }

                            currentTurn.value = 1 // Switch to player 1

                            // Apply the increment for timing type 1
                            if (currentClock.timingType == 1) {
                                // Player 2 gets the increment after moving. For example, 30000 ms
                                // left with increment2 5000 becomes 35000 in both timer2 and
                                // time2Millis.
                                activity.viewModel.timer2.timeLeft += currentClock.increment2
                                activity.viewModel.time2Millis.value = activity.viewModel.time2Millis.value?.plus(
                                    currentClock.increment2
                                )
                            }

                            // Increment overtime count
                            activity.viewModel.overtimeCount.value = activity.viewModel.overtimeCount.value?.plus(1)

                            // time2Millis must be non-null here, since a null survives the ?.plus
                            // above and the !! throws. Returning here skips the ready and
                            // timer1Enabled resets at the end.
                            activity.viewModel.alertCheck2(activity.viewModel.time2Millis.value!!)
                            return true
                        } else if (state == 2) {
                            val turn = currentTurn.value
                            if (turn == null || turn != 2) {
                                return true
                            }
                            activity.viewModel.timer2.resume()
                        } else {
                            return true
                        }

                        // Reached only after a fresh start or a resume; this clears both ready
                        // flags set by the halt in ClickListener.
                        isTimer1Enabled.value = false
                        activity.viewModel.player1Ready.value = false
                        activity.viewModel.player2Ready.value = false
                    }
                }
                return true
            }
            else -> {
                val gate = target as ClickGate
                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap more than 300 ms after the previous one, or with a clock that went
                    // backwards, closes the gate during fireClick. A tap 120 ms after the last
                    // leaves the gate as it was. The gate then reopens and the time is stamped
                    // either way.
                    if (System.currentTimeMillis() - gate.lastClickTime !in 0L..300L) {
                        gate.gateOpen = false
                    }
                    gate.fireClick()
                    gate.gateOpen = true
                    gate.lastClickTime = System.currentTimeMillis()
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs.
                return false
            }
        }
    }
}
