/*
 * Base for the app's activities: each one takes its base context from LocaleUtil.localizedContext
 * before the framework attaches it.
 */
package cn.garlavik.aq.clock

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import cn.garlavik.aq.clock.utils.LocaleUtil

/**
 * 所有界面的基类
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // 跟随默认语言
        super.attachBaseContext(LocaleUtil.localizedContext(newBase))
    }
}
