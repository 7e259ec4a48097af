/*
 * Main activity that applies the saved theme and then inflates activity_main, which holds the
 * navigation graph's screens.
 */
package cn.garlavik.aq.clock

import android.os.Bundle
import app.settings.PreferenceUtil

/**
 * 主界面，承载导航图中的各个界面
 */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView, so the views inflated here
        // already use it.
        resetTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    /**
     * 按已选主题（默认 2）设置界面主题，之后创建的界面使用它的颜色
     */
    fun resetTheme() {
        // A stored id outside 1..6 matches no branch and leaves the current theme in place.
        when (PreferenceUtil.preferences.getInt("KEY_THEME_ID", 2)) {
            1 -> setTheme(R.style.AppTheme_First)
            2 -> setTheme(R.style.AppTheme_Second)
            3 -> setTheme(R.style.AppTheme_Third)
            4 -> setTheme(R.style.AppTheme_Fourth)
            5 -> setTheme(R.style.AppTheme_Fifth)
            6 -> setTheme(R.style.AppTheme_Sixth)
        }
    }
}
