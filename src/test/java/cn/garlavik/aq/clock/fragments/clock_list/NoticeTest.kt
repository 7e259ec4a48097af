/*
 * Runs MainActivity under Robolectric to check the notice bar of the clock list. Notices added to
 * BmobStore whose version is above the stored KEY_NOTICE_VERSION must appear in the switcher, in
 * the default locale's language. Closing the bar stores the newest version, and clicking each
 * notice type starts its own screen and records a MobclickAgent event. setUp empties preferences,
 * the store's rows and the recorded events so that no test sees another's data, and tearDown puts
 * back the locale that the tests change. Every test adds its notices before openList, so they are
 * in the store when the list is built.
 */
package cn.garlavik.aq.clock.fragments.clock_list

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.settings.PreferenceUtil
import cn.bmob.v3.BmobStore
import cn.garlavik.aq.clock.MainActivity
import cn.garlavik.aq.clock.MarkdownActivity
import cn.garlavik.aq.clock.R
import cn.garlavik.aq.clock.manager.ClockProNotice
import cn.garlavik.aq.clock.utils.widget.MyTextSwitcher
import com.umeng.analytics.MobclickAgent
import java.time.Duration
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notices from the Bmob stand-in's store in the clock list's switching text, and what they open. */
@RunWith(RobolectricTestRunner::class)
class NoticeTest {

    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val locale = Locale.getDefault()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        PreferenceUtil.preferences.edit().clear().commit()
        (BmobStore::class.java.getDeclaredField("rows").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        MobclickAgent.events.clear()
    }

    @After
    fun tearDown() = Locale.setDefault(locale)

    /**
     * Sets only the version, type, English content and schema, and the Chinese content; every
     * other notice field keeps its default.
     */
    private fun notice(version: Int, type: Int, en: String, schemaEn: String? = null, zh: String? = null) =
        BmobStore.add(ClockProNotice().also {
            it.version = version; it.type = type; it.contentEn = en; it.schemaEn = schemaEn; it.content = zh
        })

    private fun openList() {
        // A new activity is built on every call, so reopening reads the store and the stored
        // version again. The settings action is the button that leads from the clock screen to the
        // list, and each idle runs the work posted by the step before it.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idle()
        activity.findViewById<View>(R.id.action_go_to_settings).performClick()
        looper.idle()
    }

    private val switcher get() = activity.findViewById<MyTextSwitcher>(R.id.notice_switcher)
    private val layout get() = activity.findViewById<View>(R.id.notice_layout).visibility

    @Test
    fun newerNoticesShowByLocaleAndDismissRemembersTheVersion() {
        // With 2 stored as already seen, the version 2 notice is left out, and only 3 and 5 are
        // expected.
        PreferenceUtil.preferences.edit().putInt("KEY_NOTICE_VERSION", 2).commit()
        notice(2, 0, "Old", zh = "旧")
        notice(3, 0, "Three", zh = "三")
        notice(5, 0, "Five", zh = "五")
        Locale.setDefault(Locale.CHINA)
        openList()
        assertEquals(listOf("三", "五"), switcher.dataList)
        Locale.setDefault(Locale.US)
        openList()
        assertEquals(View.VISIBLE, layout)
        assertEquals(listOf("Three", "Five"), switcher.dataList)
        assertEquals(0, switcher.getCurrentPosition())
        // After three seconds the switcher has moved from the first notice to the second.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(1, switcher.getCurrentPosition())
        activity.findViewById<View>(R.id.notice_close).performClick()
        assertEquals(View.GONE, layout)
        // Closing stores 5, the highest version shown, so on the next opening no notice is newer
        // and the bar stays hidden.
        assertEquals(5, PreferenceUtil.preferences.getInt("KEY_NOTICE_VERSION", 0))
        openList()
        assertEquals(View.GONE, layout)
    }

    @Test
    fun eachTypeOpensItsScreenAndTheTextOneRendersMarkdown() {
        Locale.setDefault(Locale.US)
        notice(2, ClockProNotice.TYPE_H5, "Web", "https://example.com/news")
        notice(3, ClockProNotice.TYPE_TEXT, "Rules", "# Byo-yomi\n\nThree **periods** each.")
        notice(4, ClockProNotice.TYPE_QQ_GROUP, "QQ", "k123")
        notice(5, ClockProNotice.TYPE_WECHAT_MINI_PROGRAM, "Mini", "gh_1|pages/index")
        openList()
        // Each round clicks the notice now shown, then waits three seconds so that the switcher
        // moves on; started[i] is the intent for the i-th notice in version order.
        val started = (0..3).map {
            switcher.performClick()
            looper.idleFor(Duration.ofSeconds(3))
            shadowOf(app).nextStartedActivity
        }
        assertEquals(Intent.ACTION_VIEW, started[0].action)
        assertEquals("https://example.com/news", started[0].dataString)
        assertEquals(MarkdownActivity::class.java.name, started[1].component!!.className)
        assertTrue(started[2].dataString!!.startsWith("mqqopensdkapi://bizAgent/qm/qr?url="))
        assertTrue(started[2].dataString!!.endsWith("k123"))
        assertNull(started[3]) // WeChat is not installed
        // Each of the four clicks must record one event 4002, with type parameters 0 to 3 in click
        // order.
        assertEquals(listOf("0", "1", "2", "3"), MobclickAgent.events.filter { it.id == "4002" }.map { it.params["type"] })

        // The intent from the text notice is handed to MarkdownActivity. Its title comes from the
        // English content, and the schema's Markdown must be shown as plain text without # or **.
        val page = Robolectric.buildActivity(MarkdownActivity::class.java, started[1]).setup().get()
        assertEquals("Rules", page.title)
        val text = page.findViewById<TextView>(R.id.markdown_view).text.toString()
        assertTrue(text.contains("Byo-yomi") && text.contains("Three periods each."))
        assertFalse(text.contains("#") || text.contains("**"))
    }
}
