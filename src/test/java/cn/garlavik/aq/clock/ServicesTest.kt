package cn.garlavik.aq.clock

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.adapter.MultiListenerAdapter
import cn.bmob.v3.BmobStore
import cn.bmob.v3.update.BmobUpdateAgent
import cn.garlavik.aq.clock.fragments.clock_list.ClockListFragment
import cn.garlavik.aq.clock.manager.ClockProNotice
import com.umeng.analytics.MobclickAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServicesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun updateCheckReportsNoNewVersion() {
        // The listener is set before the check starts, so the no-new-version result reaches it and
        // shows the toast.
        BmobUpdateAgent.setUpdateListener(MultiListenerAdapter(activity))
        BmobUpdateAgent.update(activity)
        // The toast is posted to the main looper, so it only exists after the looper has run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.toast_no_updated_version), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun miniProgramNoticeIsReportedButWechatIsNotInstalled() {
        // The notice is stored before the fragment is added, so the list screen can find it when
        // it loads.
        BmobStore.add(ClockProNotice().apply { version = 2; type = 3; content = "小程序"; contentEn = "Mini program"
            schema = "gh_1|p"; schemaEn = "gh_1|p" })
        val fragment = ClockListFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, null).commitNowAllowingStateLoss()
        // Lets the fragment finish loading the notice before its switcher is clicked.
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<View>(R.id.notice_switcher).performClick()

        // The click's event is the last one recorded. Its type and scheme come from the stored
        // notice's type and schema.
        val event = MobclickAgent.events.last()
        assertEquals("4002", event.id)
        assertEquals("3", event.params["type"])
        assertEquals("gh_1|p", event.params["scheme"])
        assertTrue(event.params.keys.containsAll(listOf("UID", "UMID", "CHANNEL", "DEVICE")))
        assertEquals("Default", event.params["CHANNEL"])
        // WeChat isn't installed: the launch request goes nowhere and no screen opens.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
