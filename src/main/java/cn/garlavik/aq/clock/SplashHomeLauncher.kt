/*
 * Opens MainActivity from the given activity and then finishes the caller; the intent carries no
 * extras or flags.
 */
package cn.garlavik.aq.clock

import android.app.Activity
import android.content.Intent

/**
 * 从启动界面进入主界面
 */
object SplashHomeLauncher {

    fun launch(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        // 关闭启动界面，返回时不再回到这里
        activity.finish()
    }
}
