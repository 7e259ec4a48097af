/*
 * Base for a countdown that ticks once per second: subclasses handle ticks and finish, while start
 * and resume cancel the current ticker and replace it with a running one. The first ticker is
 * built but not started, and state stays STATE_STOP until start or resume runs.
 */
package cn.garlavik.aq.clock.utils

import android.os.CountDownTimer

abstract class CountdownTimerBase(timeLeft: Long) {
  companion object {
    const val STATE_STOP: Int = 0
    const val STATE_RUN: Int = 1
  }
  var state: Int = STATE_STOP
  val countDownInterval = 1000L
  var timer: CountDownTimer = CountdownTicker(timeLeft, countDownInterval, this)
  abstract fun onTick(millisUntilFinished: Long)
  abstract fun onFinish()
  @JvmField
  var timeLeft = timeLeft

  fun start(millisInFuture: Long) {
    timeLeft = millisInFuture
    // Records the full duration first; the old timer is stopped before the new one replaces it.
    timer.cancel()
    timer = CountdownTicker(millisInFuture, countDownInterval, this).start()
    state = STATE_RUN
  }

  /**
   * Restarts from the stored timeLeft rather than a new duration.
   */
  fun resume() {
    timer.cancel()
    timer = CountdownTicker(timeLeft, countDownInterval, this).start()
    state = STATE_RUN
  }
}
