/*
 * Opens settings the way a user does and checks that each control writes its preference key and
 * updates the screen: the sound, vibrate and animation toggles, the theme picker, the low-time
 * warning switch that turns the alert rows on or off, and the alert time picker. Every test starts
 * from cleared preferences and a new MainActivity, reaching settings through the action button and
 * then the toolbar menu item. click idles the main looper after each click, so posted work and
 * fragment transactions finish before anything is asserted. Two tests go further, building a
 * ClockViewModel or a second MainActivity to check that the stored values are read outside the
 * settings screen.
 */
package cn.garlavik.aq.clock.fragments.settings

import android.app.AlertDialog
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toolbar
import app.settings.PreferenceUtil
import cn.garlavik.aq.clock.MainActivity
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.database.ChessClockDatabase
import cn.garlavik.app.clock.fragments.clock.ClockViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Settings and themes as the app reaches them: clock screen → list menu → settings → themes. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    private lateinit var activity: MainActivity
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val prefs get() = PreferenceUtil.preferences
    /**
     * This list is index-aligned with colours: entry i is the theme stored as i + 1, and
     * colours[i] is its main colour.
     */
    private val themes = listOf(R.id.theme_one, R.id.theme_two, R.id.theme_three, R.id.theme_four,
        R.id.theme_five, R.id.theme_six)
    private val colours = listOf(R.color.theme_one_main, R.color.theme_two_main, R.color.theme_three_main,
        R.color.theme_four_main, R.color.theme_five_main, R.color.theme_six_main)

    @Before
    fun openSettings() {
        // Cleared before the activity is built, so every test starts from the default settings.
        prefs.edit().clear().commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idle()
        click(R.id.action_go_to_settings)
        // The toolbar's settings item opens the settings screen from the list.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.settings_menu, 0)
        looper.idle()
    }

    private fun view(id: Int) = activity.findViewById<View>(id)

    private fun click(id: Int) {
        view(id).performClick()
        looper.idle()
    }

    @Test
    fun togglesAreStored() {
        // Each of these toggles starts on, so one click, whether on a row or on its switch, stores
        // false. The getBoolean defaults below are true, so those checks pass only if false was
        // written.
        click(R.id.sound_setting_container)
        click(R.id.alert_vibrate_switch)
        click(R.id.alert_animation_setting_container)
        assertFalse(prefs.getBoolean("KEY_SOUND_AFTER_MOVE", true))
        assertFalse(prefs.getBoolean("KEY_ALERT_VIBRATE", true))
        assertFalse(prefs.getBoolean("KEY_ALERT_ANIMATION", true))
        assertTrue(prefs.getBoolean("KEY_ALERT_SOUND", true))
    }

    @Test
    fun themeChosenIsStoredShownAndResetReturnsToSettings() {
        click(R.id.theme_settings_container)
        // Nothing is stored yet, so theme two is the default and shows as checked.
        assertTrue(activity.findViewById<CheckedTextView>(R.id.theme_two).isChecked) // the default
        click(R.id.theme_four)
        // Themes are stored 1-based: the fourth button writes 4.
        assertEquals(4, prefs.getInt("KEY_THEME_ID", 2))
        assertTrue(activity.findViewById<CheckedTextView>(R.id.theme_four).isChecked)
        assertFalse(activity.findViewById<CheckedTextView>(R.id.theme_two).isChecked)
        // Reset leaves the theme page and shows the settings list again.
        click(R.id.reset_button)
        assertTrue(view(R.id.theme_settings_container).isShown)
    }

    @Test
    fun dependentRowsFollowTheWarningSwitch() {
        val dependent = listOf(R.id.alert_vibrate_switch, R.id.alert_sound_switch, R.id.alert_animation_switch,
            R.id.alert_time_setting_container)
        // Turning the warning off must disable all four dependent controls and make their row
        // containers unclickable.
        click(R.id.low_time_warning_setting_container)
        assertFalse(prefs.getBoolean("KEY_LOW_TIME_WARNING", true))
        assertTrue(dependent.none { view(it).isEnabled })
        assertFalse(view(R.id.alert_vibrate_setting_container).isClickable)
        click(R.id.low_time_warning_switch)
        assertTrue(prefs.getBoolean("KEY_LOW_TIME_WARNING", false))
        assertTrue(dependent.all { view(it).isEnabled })

        // Stored off, the rows are off again when settings open the next time.
        click(R.id.low_time_warning_setting_container)
        // Going back and then choosing the menu item again rebuilds the settings screen, which
        // must read the stored false.
        activity.onBackPressed()
        looper.idle()
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.settings_menu, 0)
        looper.idle()
        assertTrue(dependent.none { view(it).isEnabled })
        assertTrue(listOf(R.id.alert_vibrate_setting_container, R.id.alert_sound_setting_container,
            R.id.alert_animation_setting_container).none { view(it).isClickable })
    }

    @Test
    fun alertTimeFromThePickerReachesTheClockCheck() {
        click(R.id.alert_time_setting_container)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Thirty seconds on the picker must be stored as 30000 milliseconds and summarised as
        // minutes and seconds, 00:30.
        dialog.findViewById<NumberPicker>(R.id.seconds).value = 30
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        looper.idle()
        assertEquals(30000L, prefs.getLong("KEY_ALERT_TIME", 0))
        assertEquals("00:30", activity.findViewById<TextView>(R.id.alert_time_summary).text.toString())

        // A clock model made now reads it (the default clock has a minute, so the check is on).
        val app = RuntimeEnvironment.getApplication()
        val model = ClockViewModel(app)
        looper.idle()
        // The blocking count query and the idles around it let the work the model started on
        // creation finish before alertCheck1 is called.
        runBlocking { ChessClockDatabase.getInstance(app, MainScope()).chessClockDao().getCount() }
        looper.idle()
        // With 30000 stored, the test expects 31000 not to alert player 1 and 29000 to alert, so
        // the argument is measured against the stored alert time.
        model.alertCheck1(31000)
        assertEquals(false, model.player1Alerted.value)
        model.alertCheck1(29000)
        assertEquals(true, model.player1Alerted.value)
    }

    @Test
    fun eachThemeIsStoredAndReadBackByTheClockScreen() {
        click(R.id.theme_settings_container)
        for (i in themes.indices) {
            click(themes[i])
            assertEquals(i + 1, prefs.getInt("KEY_THEME_ID", 0))
            // A second MainActivity is built after each choice so that the clock screen reads the
            // stored theme. Its status bar and first clock background must both be that theme's
            // main colour.
            val clock = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            looper.idle()
            val colour = activity.getColor(colours[i])
            assertEquals(colour, clock.window.statusBarColor)
            assertEquals(colour, (clock.findViewById<View>(R.id.clock1_container).background as ColorDrawable).color)
        }
    }
}
