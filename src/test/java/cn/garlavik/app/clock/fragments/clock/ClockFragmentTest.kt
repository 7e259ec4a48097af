package cn.garlavik.app.clock.fragments.clock

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.settings.PreferenceUtil
import cn.garlavik.aq.clock.MainActivity
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.database.ChessClock
import cn.garlavik.aq.clock.database.ChessClockDatabase
import cn.garlavik.aq.clock.utils.CountdownTimerBase
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVibrator
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.robolectric.shadows.ShadowChoreographer

/** The clock screen as MainActivity shows it: taps on each side, the buttons, time by the looper. */
@RunWith(RobolectricTestRunner::class)
class ClockFragmentTest {

    private lateinit var activity: MainActivity
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * A getter, so the database is looked up on each use rather than held.
     */
    private val dao get() = ChessClockDatabase.getInstance(RuntimeEnvironment.getApplication(), MainScope()).chessClockDao()
    /** Sounds the screen asked for (each MediaPlayer made). */
    private val sounds = ArrayList<Any>()

    @Before
    fun setUp() {
        // Every MediaPlayer source is recorded and plays for 100 ms, so sound checks only ask
        // whether some sound was requested.
        ShadowMediaPlayer.setMediaInfoProvider { sounds += it; ShadowMediaPlayer.MediaInfo(100, 0) }
        // Cleared so that settings from another test don't carry over.
        PreferenceUtil.preferences.edit().clear().commit()
    }

    /** Stores [clock] as the selected one (default clock when null) and opens the clock screen. */
    private fun start(clock: ChessClock? = null, soundAfterMove: Boolean = true, flash: Boolean = false) {
        // No low-time flash unless asked: Robolectric moves the clock on each animation frame.
        val editor = PreferenceUtil.preferences.edit().putBoolean("KEY_SOUND_AFTER_MOVE", soundAfterMove)
            .putBoolean("KEY_ALERT_ANIMATION", flash)
        // The id is read from the latest row after the insert, so it selects the clock just
        // stored.
        if (clock != null) editor.putLong("KEY_CLOCK_ID", runBlocking { dao.insert(clock); dao.getLatest()!!.id })
        editor.commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    /** Lets the clock load finish: a query queued after it on the database thread returns after it. */
    private fun settle() {
        looper.idle()
        runBlocking { dao.getCount() }
        looper.idle()
    }

    private fun side(n: Int): View = activity.findViewById(if (n == 1) R.id.clock1 else R.id.clock2)
    private fun text(n: Int, id: Int) = side(n).findViewById<TextView>(id).text.toString()
    private fun time(n: Int) = text(n, R.id.text_view_clock)
    private fun moves(n: Int) = text(n, R.id.text_movements_count)
    private fun periods(n: Int) = text(n, R.id.text_byoyomi_periods)
    private fun shown(n: Int, id: Int) = side(n).findViewById<View>(id).visibility == View.VISIBLE
    private fun weight(id: Int) = (activity.findViewById<View>(id).layoutParams as LinearLayout.LayoutParams).weight
    private fun button(id: Int) = activity.findViewById<View>(id)

    private fun tap(n: Int) {
        // A lone ACTION_DOWN at (0, 0) is enough: a side reacts on press.
        side(n).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        looper.idle()
    }

    private fun click(id: Int) {
        button(id).performClick()
        looper.idle()
    }

    /**
     * Runs the main looper's posted work over that much simulated time, and the clock ticks come
     * from it.
     */
    private fun advance(seconds: Long) = looper.idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aGameAlternatesTurnsCountsMovesAndShowsWhoseTurnItIs() {
        start()
        // The default clock has one minute of main time and three byoyomi periods.
        assertEquals("01:00", time(1))
        assertEquals("3", periods(1))
        tap(1) // the first tap starts the other side
        advance(5)
        tap(1) // not player 1's turn: ignored
        assertEquals("01:00", time(1))
        assertEquals("00:55", time(2))
        // The side to move gets the larger share of the screen.
        assertTrue(weight(R.id.clock2_container) > weight(R.id.clock1_container))
        assertFalse(shown(1, R.id.text_view_hint))
        tap(2)
        advance(3)
        assertEquals("00:57", time(1))
        assertEquals("00:55", time(2))
        // Each side counts its own moves; the starting tap is not one, so player 2 has made one.
        assertEquals("1", moves(2))
        assertFalse(sounds.isEmpty()) // the sound after a move
        tap(1)
        assertEquals("1", moves(1))
        assertTrue(weight(R.id.clock2_container) > weight(R.id.clock1_container))
        // While a game runs, pause is shown and settings are hidden.
        assertEquals(View.VISIBLE, button(R.id.action_pause).visibility)
        assertEquals(View.GONE, button(R.id.action_go_to_settings).visibility)
    }

    @Test
    fun byoyomiRestoresThePeriodOnAMoveUsesItUpWhenItRunsOutThenTimesOut() {
        // Player 2 has 2 s of main time and then two periods of 3 s. Player 1's full minute keeps
        // player 1 from running out.
        start(ChessClock(mainTime1 = 60000, mainTime2 = 2000, byoyomiPeriods1 = 2, byoyomiPeriods2 = 2,
            byoyomi1 = 3000, byoyomi2 = 3000))
        tap(1)
        advance(2) // main time over: the first period starts
        assertEquals("00:03", time(2))
        assertEquals("1", periods(2))
        // Two seconds into the 3 s period; the move that follows brings it back to 3 s.
        advance(2)
        tap(2)
        tap(1) // a move inside the period restored it
        assertEquals("00:03", time(2))
        assertEquals("1", periods(2))
        advance(3) // the period ran out: used up, the last one starts
        assertEquals("0", periods(2))
        advance(1)
        tap(2)
        tap(1) // the last period is restored too
        assertEquals("00:03", time(2))
        // With no period left, player 2 loses and the lose mark takes the place of the time.
        advance(3)
        assertTrue(shown(2, R.id.image_view_lose))
        assertFalse(shown(2, R.id.text_view_clock))
        assertFalse(shown(1, R.id.image_view_lose))
    }

    @Test
    fun fischerAddsTheIncrementOncePerMove() {
        // timingType 1 gives 10 s of main time, with 2 s added per move.
        start(ChessClock(mainTime1 = 10000, mainTime2 = 10000, timingType = 1, increment1 = 2000, increment2 = 2000))
        assertFalse(shown(1, R.id.text_byoyomi_periods))
        tap(1) // starting the clock is no move
        advance(3)
        // 7 s are left, and the move adds 2, giving 9 s.
        assertEquals("00:07", time(2))
        tap(2)
        assertEquals("00:09", time(2))
        advance(3)
        tap(1)
        // Player 1 has 10 - 3 + 2 = 9 s.
        assertEquals("00:09", time(1))
        assertEquals("00:09", time(2))
        advance(1) // player 2 goes on from the time with the increment
        assertEquals("00:08", time(2))
    }

    @Test
    fun suddenDeathTimeOutShowsTheLoseMarkAndATapOffersReset() {
        // timingType 2 has no periods, so player 2 is out after 3 s.
        start(ChessClock(mainTime1 = 5000, mainTime2 = 3000, timingType = 2))
        tap(1)
        advance(2)
        // No sound yet, because the starting tap is no move.
        assertTrue(sounds.isEmpty())
        advance(1)
        assertTrue(shown(2, R.id.image_view_lose))
        assertFalse(sounds.isEmpty()) // the time-up sound
        tap(2)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertFalse(shown(2, R.id.image_view_lose))
        assertEquals("00:03", time(2))
        // After the reset player 1 runs from 5 s, so one second later the time shows 4 s.
        tap(2) // a new game starts
        advance(1)
        assertEquals("00:04", time(1))
    }

    @Test
    fun lowTimeAlertFiresOnceBelowTheAlertTimeAndClearsAboveIt() {
        // Player 2 starts at 12 s. With the alert at 10 s and below, the alert comes after 2 s of
        // play.
        start(ChessClock(mainTime1 = 60000, mainTime2 = 12000, timingType = 1, increment2 = 5000))
        val vibrator = shadowOf(activity.getSystemService(Vibrator::class.java))
        // Whether a vibration began since the last look (it lasts 500 ms, less than a tick).
        fun vibrated() = (vibrator.pattern != null).also { ShadowVibrator.reset() }
        tap(1)
        advance(1)
        assertFalse(vibrated())
        advance(1) // below the alert time (10 s)
        assertTrue(vibrated())
        advance(1) // still below: no second alert
        assertFalse(vibrated())
        tap(2) // the increment lifts player 2 above the alert time again
        tap(1)
        // The increment takes player 2 from 9 s to 14 s. It reaches 11 s after three seconds,
        // which is still above the alert time, and the alert comes back at 10 s.
        advance(3)
        assertFalse(vibrated())
        advance(1)
        assertTrue(vibrated())
    }

    @Test
    fun pauseFreezesBothTimesUntilTheSideToMoveTaps() {
        start(soundAfterMove = false)
        tap(1)
        advance(2)
        tap(2)
        advance(1)
        click(R.id.action_pause)
        // Five seconds pass while paused, and neither time moves.
        advance(5)
        assertEquals("00:59", time(1))
        assertEquals("00:58", time(2))
        assertEquals(activity.getString(R.string.paused_clock_hint), text(1, R.id.text_view_hint))
        assertTrue(shown(1, R.id.text_view_hint))
        assertEquals(View.VISIBLE, button(R.id.action_restart).visibility)
        tap(2) // not player 2's turn
        advance(1)
        assertEquals("00:58", time(2))
        // The side to move taps: player 1's own clock goes on, and no turn passes.
        tap(1)
        advance(1)
        assertEquals("00:58", time(1))
        assertTrue(sounds.isEmpty()) // no sound after moves when that setting is off
    }

    @Test
    fun resetAsksFirstThenRestoresTheStoredTimes() {
        start(ChessClock(mainTime1 = 30000, mainTime2 = 40000, timingType = 2))
        tap(1)
        advance(4)
        tap(2)
        click(R.id.action_pause)
        click(R.id.action_restart)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Declining leaves the game as it was, with player 2 still at 36 s.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        looper.idle()
        assertEquals("00:36", time(2))
        click(R.id.action_restart)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals("00:30", time(1))
        assertEquals("00:40", time(2))
        // Moves are cleared as well, and the hint shows as it does before the first tap.
        assertEquals("0", moves(2))
        assertTrue(shown(1, R.id.text_view_hint))
    }

    @Test
    fun leavingBeforeTheClockHasLoadedIsNoCrash() {
        val busy = CountDownLatch(1)
        // Holds the database thread so the clock load can't finish before the screen is destroyed.
        ChessClockDatabase.getInstance(RuntimeEnvironment.getApplication(), MainScope()).queryExecutor.execute { busy.await() }
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        looper.idle() // the clock screen asks for its clock, which waits behind the busy database
        screen.pause().stop().destroy()
        // Released only after destroy, so the load finishes with no screen to show it. The test
        // passes when nothing throws.
        busy.countDown()
        settle()
    }

    @Test
    fun restartingATimerStopsTheCountdownItReplaces() {
        var finishes = 0
        val timer = object : CountdownTimerBase(2000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() { finishes++ }
        }
        timer.start(2000)
        timer.resume()
        advance(3)
        // Two running countdowns would give two finishes here.
        assertEquals(1, finishes)
    }

    @Test
    fun afterTheListTheFlashColoursTheClockOnScreen() {
        ShadowChoreographer.setPaused(true) // animation frames come only as time passes
        start(ChessClock(mainTime1 = 60000, mainTime2 = 13000, timingType = 2), flash = true)
        tap(1)
        advance(4) // below the alert time: the flash starts
        click(R.id.action_pause)
        // Opens the list; going back returns to the paused clock.
        click(R.id.action_go_to_settings)
        activity.onBackPressed()
        looper.idle()
        tap(2) // goes on at 00:09: the flash starts again
        repeat(16) { looper.idleFor(Duration.ofMillis(16)) } // frame by frame, half way to red
        val colour = (activity.findViewById<View>(R.id.clock2_container).background as ColorDrawable).color
        // Any colour other than the resting grey shows that the flash is drawn.
        assertTrue(colour != activity.getColor(R.color.grey_100))
    }

    @Test
    fun theSettingsButtonOpensTheClockList() {
        start()
        // The list is not in the view tree until the settings button is pressed.
        assertNull(activity.findViewById<View>(R.id.clock_list))
        click(R.id.action_go_to_settings)
        assertNotNull(activity.findViewById<View>(R.id.clock_list))
    }
}
