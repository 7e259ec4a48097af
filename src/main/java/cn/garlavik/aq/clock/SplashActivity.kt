/*
 * Entry screen that waits for privacy consent and then hands off to SplashHomeLauncher after 250
 * ms. Consent already stored under KEY_AGREE_PRIVACY skips the dialog. Otherwise PrivacyDialog
 * gets one callback that schedules the launch and one that finishes the activity. The delayed
 * launch sits on a main-looper handler, and onDestroy clears that handler.
 */
package cn.garlavik.aq.clock

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.settings.PreferenceUtil
import cn.garlavik.aq.clock.utils.PrivacyDialog

/**
 * 启动界面
 */
class SplashActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val handler = Handler(Looper.getMainLooper())
    private val launchRunnable = Runnable {
        SplashHomeLauncher.launch(this@SplashActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // 如不是从 Launcher 为入口进入的话则关闭
        if (!isTaskRoot && (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish()
            return
        }

        if (PreferenceUtil.preferences.getBoolean("KEY_AGREE_PRIVACY", false)) {
            handler.postDelayed(launchRunnable, 250)
        } else {
            PrivacyDialog(this@SplashActivity, {
                handler.postDelayed(launchRunnable, 250)
            }, {
                finish()
            }).show()
        }
    }

    override fun onBackPressed() {
        // 禁止返回键
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除回调防止内存泄露
        handler.removeCallbacksAndMessages(null)
    }
}
