/*
 * Holds the state of a two-player clock screen as LiveData. Settings are read from preferences
 * when the model is built. The selected clock is then loaded from the database in a coroutine,
 * which fills the time and period values, creates both timers and picks the low-time alert checks.
 * The first init block sets default UI flags before the load starts, so observers see defined
 * values while the query runs. Timers stay uninitialized until the load finishes, and a reset
 * chains stop, default state and a fresh load in that order.
 */
package cn.garlavik.app.clock.fragments.clock

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.garlavik.aq.clock.ClockTransformation
import cn.garlavik.aq.clock.database.ChessClock
import cn.garlavik.aq.clock.database.ChessClockDao
import cn.garlavik.aq.clock.database.ChessClockDatabase
import kotlinx.coroutines.launch
import app.settings.PreferenceUtil

class ClockViewModel(application: Application) : ViewModel() {

    /**
     * The database instance is given viewModelScope, so its work is tied to this model's lifetime.
     */
    private val clockDao: ChessClockDao = ChessClockDatabase.getInstance(application, viewModelScope).chessClockDao()

    /**
     * -1 is the fallback when no clock id is stored; if the lookup finds no row, the load uses
     * ChessClock.DEFAULT instead.
     */
    var clockId: Long = PreferenceUtil.preferences.getLong("KEY_CLOCK_ID", -1L)
    var currentClock: ChessClock = ChessClock.DEFAULT

    //Timers
    val periodCount = MutableLiveData<Int>()
    /**
     * Returns 0 until the load coroutine has set a value.
     */
    fun getPeriodCount() : Int {
        return periodCount.value ?: 0
    }
    val incrementLiveData = MutableLiveData<Int>()
    /**
     * This is the same LiveData object as incrementLiveData, so a write through either name
     * reaches the same observers.
     */
    val incrementView: MutableLiveData<Int> = incrementLiveData

    //Timer1
    val time1Millis = MutableLiveData<Long>()
    val formattedTime1 = Transformations.map(
        time1Millis,
        ClockTimeTransformation(0)
    )
    val bonusCount = MutableLiveData<Int>()
    val delayCount = MutableLiveData<Int>()
    lateinit var timer1: FirstTimer
    val player1Active = MutableLiveData<Boolean>()
    val player1Alerted = MutableLiveData<Boolean>()
    val player1Ready = MutableLiveData<Boolean>()

    //Timer2
    val time2Millis = MutableLiveData<Long>()
    val formattedTime2 = Transformations.map(
        time2Millis,
        ClockTransformation(1)
    )

    val overtimeCount = MutableLiveData<Int>()
    fun getDelayCount() : Int {
        return delayCount.value ?: 0
    }
    lateinit var timer2: SecondTimer
    val player2Active = MutableLiveData<Boolean>()
    val player2Alerted = MutableLiveData<Boolean>()
    val player2Ready = MutableLiveData<Boolean>()

    val timerPaused = MutableLiveData<Boolean>()
    val timer1Enabled = MutableLiveData<Boolean>()
    val showSettings = MutableLiveData<Boolean>()
    val currentTurn = MutableLiveData<Int>()

    var lowTimeWarning = PreferenceUtil.preferences.getBoolean("KEY_LOW_TIME_WARNING", true)
    var alertVibrate = PreferenceUtil.preferences.getBoolean("KEY_ALERT_VIBRATE", true)
    var alertSound = PreferenceUtil.preferences.getBoolean("KEY_ALERT_SOUND", true)
    val alertEnabled = MutableLiveData<Boolean>()
    var alertTime = PreferenceUtil.preferences.getLong("KEY_ALERT_TIME", 10000L)
    val currentTurnLabel = Transformations.map(
        currentTurn,
        ClockMenuHandler(this)
    )

    /**
     * Runs before the init block below, because Kotlin runs property initializers and init blocks
     * in declaration order.
     */
    init { initialUiState() }

    private fun initialUiState() {
        //Initial UI state
        timer1Enabled.value = true
        currentTurn.value = 0
        bonusCount.value = 0
        overtimeCount.value = 0
        player1Ready.value = true
        player2Ready.value = true
        player1Alerted.value = false
        player2Alerted.value = false
    }


    var soundAfterMove = PreferenceUtil.preferences.getBoolean("KEY_SOUND_AFTER_MOVE", true)

    // Declared before the load below: when the query returns before the coroutine suspends, the
    // checks are set during construction and a later initializer would reset them.
    //Player1

    var alertCheck1: Function1<Long, Unit> = { _: Long -> }


    //Player2

    var alertCheck2: Function1<Long, Unit> = { _: Long -> }

    init { initializeCurrentClock() }

    fun initializeCurrentClock() {
        //Load the current clock from the database
        viewModelScope.launch {
            // The stored clock replaces the default here; the timers and alert checks below read
            // its main times, so this assignment must come first.
            currentClock = clockDao.getClockById(clockId) ?: ChessClock.DEFAULT
            incrementLiveData.value = currentClock.timingType
            periodCount.value = currentClock.byoyomiPeriods1
            delayCount.value = currentClock.byoyomiPeriods2
            time1Millis.value = currentClock.mainTime1
            time2Millis.value = currentClock.mainTime2
            // Each load builds new timer objects; resetTimers calls onCleared first, so the
            // earlier timers are cancelled before these replace them.
            timer1 = FirstTimer(this@ClockViewModel, currentClock.mainTime1)
            timer2 = SecondTimer(this@ClockViewModel, currentClock.mainTime2)
            // Called last because the checks compare alertTime with currentClock's main times,
            // which are only current after the assignment above.
            setAlertTimeChecks()
        }
    }

    /**
     * Before the load coroutine has made the timers there is nothing to stop.
     */
    override fun onCleared() {
        if (!this::timer1.isInitialized) return
        timer1.timer.cancel()
        timer1.state = 0
        timer2.timer.cancel()
        timer2.state = 0
    }

    /**
     * Stops both timers, clears the game state and reloads the selected clock's stored times.
     */
    fun resetTimers(context: Context) {
        // Reuses onCleared to cancel both timers during play, not only at the end of the model's
        // life.
        onCleared()
        initialUiState()
        player1Active.value = false
        player2Active.value = false
        // Starts a new asynchronous load, so times and timers are replaced only when that
        // coroutine runs.
        initializeCurrentClock()
    }

    fun setAlertTimeChecks() {
        // Checks are active only when the warning preference is on and alertTime is positive;
        // otherwise both players get no-op checks.
        if (lowTimeWarning && alertTime > 0) {
            // With alertTime 10000 and mainTime1 5000 this is false, and player 1 gets a no-op
            // check.
            if (alertTime < currentClock.mainTime1) {
                alertCheck1 = fun(millisUntilFinished: Long) {
                    // With alertTime 10000, a tick of 9500 while player1Alerted is false sets it
                    // true and fires the event once. Later ticks below 10000 find it true and do
                    // nothing. A tick of exactly 10000 matches neither branch, and a null flag
                    // never alerts.
                    if (millisUntilFinished < alertTime) {
                        if (player1Alerted.value == false) {
                            player1Alerted.value = true
                            if (alertVibrate || alertSound) {
                                // Setting true then false delivers a single pulse to observers
                                // active at that moment and leaves the stored value false for
                                // later subscribers.
                                alertWarningEvent.value = true
                                alertWarningEvent.value = false
                            }
                            return
                        }
                    }
                    // If time rises above alertTime again, for example to 12000, the flag clears,
                    // so a later drop can alert again.
                    if (millisUntilFinished > alertTime) {
                        if (player1Alerted.value == true) {
                            player1Alerted.value = false
                            return
                        }
                    }
                }
            } else {
                alertCheck1 = { _: Long -> }
            }
            if (alertTime < currentClock.mainTime2) {
                alertCheck2 = fun(millisUntilFinished: Long) {
                    if (millisUntilFinished < alertTime) {
                        if (player2Alerted.value == false) {
                            player2Alerted.value = true
                            if (alertVibrate || alertSound) {
                                alertWarningEvent.value = true
                                alertWarningEvent.value = false
                            }
                            return
                        }
                    }
                    if (millisUntilFinished > alertTime) {
                        if (player2Alerted.value == true) {
                            player2Alerted.value = false
                            return
                        }
                    }
                }
            } else {
                alertCheck2 = { _: Long -> }
            }
        } else {
            alertCheck1 = { _: Long -> }
            alertCheck2 = { _: Long -> }
        }
    }

    //Utility
    val alertAnimation =
        PreferenceUtil.preferences.getBoolean("KEY_ALERT_ANIMATION", true)
    /**
     * Pulsed by the alert checks above; although declared after the init blocks, it is read only
     * when a check is invoked, not while checks are assigned.
     */
    val alertWarningEvent = MutableLiveData<Boolean>()
    val alertEvent = MutableLiveData<Boolean>()

}
