package cn.garlavik.aq.clock.fragments.clock_list

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toolbar
import app.settings.PreferenceUtil
import cn.garlavik.aq.clock.MainActivity
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.database.ChessClock
import cn.garlavik.aq.clock.database.ChessClockDatabase
import cn.garlavik.aq.clock.fragments.time_control_fragment.TimeControlViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The time-control list and the create/edit screen, reached from the clock screen's list button. */
@RunWith(RobolectricTestRunner::class)
class ClockListFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    /**
     * A getter, so the singleton is fetched again after setUp has cleared it.
     */
    private val dao get() = ChessClockDatabase.getInstance(app, MainScope()).chessClockDao()
    private val prefs get() = PreferenceUtil.preferences
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // Forgets the singleton and its file so each test starts from the seven presets.
        ChessClockDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        app.deleteDatabase("chess_clock_list")
        prefs.edit().clear().commit()
        // Lets the seeding finish before any screen is opened.
        settle()
    }

    /** Lets the database thread (one call at a time) and the main looper finish. */
    private fun settle() = repeat(3) { looper.idle(); runBlocking { dao.getCount() } }.also { looper.idle() }

    private fun openList() {
        // Built once. Later calls reopen the list on the same activity.
        if (!::activity.isInitialized) activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        click(R.id.action_go_to_settings)
    }

    private fun view(id: Int): View = activity.findViewById(id)
    private fun text(id: Int) = (view(id) as TextView).text.toString()
    private fun checked(id: Int) = (view(id) as CompoundButton).isChecked
    private fun click(id: Int) = view(id).performClick().also { settle() }
    /**
     * The rows sit in the first child of clock_list, not in clock_list itself.
     */
    private val rows get() = (view(R.id.clock_list) as ViewGroup).getChildAt(0) as ViewGroup
    private fun row(i: Int): View = rows.getChildAt(i)

    /** Long-press opens the row's menu; items: 0 edit, 1 delete. */
    private fun rowMenu(i: Int, item: Int) {
        // A long press opens the menu, and the looper must run before the dialog exists.
        row(i).performLongClick()
        looper.idle()
        shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(item)
        settle()
    }

    /** Sets the open picker dialog's fields by id and confirms. */
    private fun pick(vararg values: Pair<Int, Int>) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        values.forEach { (id, v) -> dialog.findViewById<NumberPicker>(id).value = v }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /**
     * The save action is called through the toolbar menu rather than by clicking a view.
     */
    private fun save() {
        (view(R.id.toolbar) as Toolbar).menu.performIdentifierAction(R.id.save_option_menu, 0)
        settle()
    }

    @Test
    fun choosingATimeControlRunsTheClockWithItAndMarksIt() {
        openList()
        assertEquals(7, rows.childCount)
        // Rows by main time are 1, 3, 5, 5, 10, 20 and 25 minutes, so row 1 is the 3-minute
        // preset.
        row(1).performClick()
        settle()
        val id = prefs.getLong("KEY_CLOCK_ID", -1)
        assertEquals(180000L, runBlocking { dao.getClockById(id) }!!.mainTime1) // rows go by main time
        assertEquals("03:00", view(R.id.clock1).findViewById<TextView>(R.id.text_view_clock).text.toString())
        openList()
        val marked = (0 until rows.childCount).filter {
            (row(it).background as ColorDrawable).color == app.getColor(R.color.grey_800)
        }
        // Only the selected row gets the grey_800 background.
        assertEquals(listOf(1), marked)
    }

    @Test
    fun creatingStartsFromTheDefaultAndSavesTheChosenRule() {
        openList()
        click(R.id.add_clock)
        assertEquals(app.getString(R.string.app_bar_create_title), (view(R.id.toolbar) as Toolbar).title)
        click(R.id.player_one_time)
        pick(R.id.hours to 0, R.id.minutes to 10, R.id.seconds to 0)
        assertEquals("10:00", text(R.id.player_two_time)) // same time for both
        // Turning on the Fischer rule turns off byoyomi.
        click(R.id.fischer_rule_switch)
        assertFalse(checked(R.id.byoyomi_rule_switch))
        click(R.id.increment_time)
        pick(R.id.minutes to 0, R.id.seconds to 5)
        save()
        assertEquals(8, rows.childCount)
        // 10 min is 600000 ms and 5 s is 5000 ms, given to both players. The byoyomi fields keep
        // the default's 3, 3, 20000 and 20000 even under the Fischer rule.
        assertEquals(ChessClock(8, 600000, 600000, 1, 5000, 5000, 3, 3, 20000, 20000), runBlocking { dao.getLatest() })
    }

    @Test
    fun editingOpensTheStoredValuesAndSavesToThatRow() {
        openList()
        // Row 6 is the 25-minute preset, stored as id 7, with neither rule switch on.
        rowMenu(6, 0)
        assertEquals(app.getString(R.string.app_bar_edit_title), (view(R.id.toolbar) as Toolbar).title)
        assertEquals("25:00", text(R.id.player_one_time))
        assertFalse(checked(R.id.byoyomi_rule_switch) || checked(R.id.fischer_rule_switch))
        click(R.id.byoyomi_rule_switch)
        click(R.id.player_two_time)
        // A different time for player two turns off the same-time switch. 20 min is 1200000 ms.
        pick(R.id.hours to 0, R.id.minutes to 20, R.id.seconds to 0)
        assertFalse(checked(R.id.same_time_switch))
        click(R.id.byoyomi_periods)
        pick(R.id.number to 5)
        save()
        assertEquals(7, rows.childCount)
        // The same row is rewritten: id 7, 7 rows in all, periods 5 for both players, and byoyomi
        // times still 0 from the preset.
        assertEquals(ChessClock(7, 1500000, 1200000, 0, 0, 0, 5, 5, 0, 0), runBlocking { dao.getClockById(7) })
    }

    @Test
    fun deletingAsksFirstReselectsAndRefusesTheLastOne() {
        // Id 1 is the 1-minute preset, so it is row 0 and the current selection.
        prefs.edit().putLong("KEY_CLOCK_ID", 1).commit()
        openList()
        rowMenu(0, 1)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.delete_clock_title), shadowOf(confirm).title)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(6, rows.childCount)
        val selected = prefs.getLong("KEY_CLOCK_ID", -1)
        assertNotEquals(1L, selected)
        assertTrue(runBlocking { dao.getClockById(selected) } != null)
        // Deletes every row except the selected one, leaving exactly one.
        runBlocking { (2L..7L).filter { it != selected }.forEach { dao.deleteById(it) } }
        settle()
        assertEquals(1, rows.childCount)
        // Trying to delete the last remaining row leaves the count at 1 and shows the advice text
        // once.
        rowMenu(0, 1)
        assertEquals(1, runBlocking { dao.getCount() })
        val advice = ArrayList<View>()
        activity.window.decorView.findViewsWithText(advice, app.getString(R.string.empty_clock_list_advice), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, advice.size)
    }

    @Test
    fun newClockDefaultEqualsDefaultAndEachFieldShowsItsOwnValue() {
        // Built with id -1, the model starts from DEFAULT.
        val viewModel = TimeControlViewModel(app, -1, false)
        assertEquals(ChessClock.DEFAULT, viewModel.clockLiveData.value)
        viewModel.clockLiveData.value = ChessClock(0, 3723000, 120000, 1, 7000, 7000, 4, 4, 45000, 45000)
        val shown = listOf(
            viewModel.playerOneTime, viewModel.playerTwoTime, viewModel.timeRule,
            viewModel.playerTwoIncrement, viewModel.byoyomiTime, viewModel.byoyomiPeriods
        ).map { live -> live.observeForever {}; live.value }
        // 3723000 ms shows as 1:02:03, 120000 ms as 02:00, 7000 ms as 00:07 and 45000 ms as 00:45.
        // Hours appear only when there are any.
        assertEquals(listOf<Any>("1:02:03", "02:00", 1, "00:07", "00:45", "4"), shown)
    }
}
