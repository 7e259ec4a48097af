/*
 * Dismisses the notice banner. The layout is hidden on every click, and when the switcher's
 * current position maps to a notice, that notice's version is stored in the preferences.
 */
package cn.garlavik.aq.clock.fragments.clock_list

import android.view.View
import android.widget.RelativeLayout
import cn.garlavik.aq.clock.utils.widget.MyTextSwitcher
import app.settings.PreferenceUtil

/**
 * Hides the notice layout and remembers the version of the dismissed notice.
 */
class NoticeDismissListener(
    private val fragment: ClockListFragment,
    private val noticeLayout: RelativeLayout,
    private val noticeSwitcher: MyTextSwitcher
) : View.OnClickListener {

    override fun onClick(v: View) {
        noticeLayout.visibility = View.GONE
        // An out-of-range position saves nothing, but the banner is still hidden.
        val notice = fragment.notices.getOrNull(noticeSwitcher.getCurrentPosition())
        notice?.let {
            // apply() commits the write in the background.
            PreferenceUtil.preferences.edit().apply {
                // The version is stored under the KEY_NOTICE_VERSION key.
                putInt("KEY_NOTICE_VERSION", it.version)
                apply()
            }
        }
    }
}
