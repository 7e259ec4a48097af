/*
 * Sets up the application. It wraps the base context in a localized one, keeps itself reachable
 * through ContextHolder, and, in the main process only, pre-initializes analytics with a channel
 * read from manifest meta-data. Full initialization through AppInitializer runs only when the
 * stored privacy consent flag is true; otherwise preInit is the only call made.
 */
package cn.garlavik.aq.clock

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import android.text.TextUtils
import app.settings.PreferenceUtil
import cn.garlavik.aq.clock.utils.LocaleUtil
import com.umeng.commonsdk.UMConfigure

/**
 * 类描述：Application类
 *
 */
class AhQApplication : Application() {

    object ContextHolder {
        /**
         * Valid only after attachBaseContext has set instance, which happens before onCreate.
         */
        fun getGlobalContext(): AhQApplication {
            return instance!!
        }
    }

    companion object {
        @JvmStatic
        lateinit var instance: AhQApplication
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LocaleUtil.localizedContext(context))
        // Set here rather than in onCreate so that ContextHolder already works while onCreate
        // runs.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        // 判断当前是否为主进程
        val isMainProcess =
            try {
                // The package name is treated as the main process name. The running process whose
                // pid equals ours is found and compared with it. An exception, an empty name or no
                // matching entry all count as not main, so other processes skip the setup below.
                val pInfo = ContextHolder
                    .getGlobalContext()
                    .packageManager
                    .getPackageInfo(ContextHolder.getGlobalContext().packageName, 0)
                val processName = pInfo.packageName
                if (TextUtils.isEmpty(processName)) {
                    false
                } else {
                    val currentPid = Process.myPid()
                    (ContextHolder.getGlobalContext().getSystemService(Context.ACTIVITY_SERVICE)
                        as ActivityManager)
                        .runningAppProcesses
                        .find { it?.pid == currentPid }
                        ?.let {
                            processName == it.processName
                        } ?: false
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }

        if (isMainProcess) {
            var channel = "Default"
            try {
                // Reads BMOB_CHANNEL from the application meta-data. A missing key keeps
                // "Default", and an exception, such as when there is no meta-data at all, is
                // caught and also leaves "Default".
                channel = ContextHolder
                    .getGlobalContext()
                    .packageManager
                    .getApplicationInfo(
                        ContextHolder.getGlobalContext().packageName,
                        PackageManager.GET_META_DATA
                    )
                    .metaData
                    .getString("BMOB_CHANNEL") ?: "Default"
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 初始化友盟
            UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", channel)
            // With no stored consent, the default of false skips AppInitializer.init on this
            // start.
            if (PreferenceUtil.preferences.getBoolean(
                    "KEY_AGREE_PRIVACY", false
                )
            ) {
                AppInitializer.init(this)
            }
        }
    }
}
