package cn.garlavik.app.clock.fragments.clock

import cn.garlavik.aq.clock.utils.CountdownTimerBase

/**
 * Player 2's countdown: shows the time left, runs the low-time check, and when the time is gone
 * enters the next byo-yomi period (timing type 0) or ends the game for player 2.
 */
class SecondTimer(
    val viewModel: ClockViewModel,
    timeLeft: Long
) : CountdownTimerBase(timeLeft) {

    override fun onTick(millisUntilFinished: Long) {
        // Updated on every tick, before the low-time check sees the same value.
        viewModel.time2Millis.value = millisUntilFinished
        viewModel.alertCheck2(millisUntilFinished)
    }

    override fun onFinish() {
        val currentClock = viewModel.currentClock
        // Each new period is taken from the count, so 0 means the last period is running.
        if (currentClock.timingType == 0 && viewModel.getDelayCount() > 0) {
            // The count drops before the restart, so a period in progress is never counted twice.
            viewModel.delayCount.value = viewModel.getDelayCount() - 1
            // Restarts with one whole byo-yomi period instead of carrying over any remainder.
            start(currentClock.byoyomi2)
            return
        }
        // Time out: player 2 loses and the time-up sound plays once.
        viewModel.time2Millis.value = 0L
        viewModel.player2Active.value = true
        if (viewModel.alertSound) {
            // Reset straight after being set, so the value rests at false and a new observer does
            // not replay the sound.
            viewModel.alertEvent.value = true
            viewModel.alertEvent.value = false
        }
    }
}
