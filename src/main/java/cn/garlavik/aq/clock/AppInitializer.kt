package cn.garlavik.aq.clock

import android.content.Context
import android.content.pm.PackageManager
import com.umeng.commonsdk.UMConfigure
import com.umeng.umcrash.UMCrash

/**
 * Full SDK set-up, run only once the privacy policy has been agreed to.
 */
object AppInitializer {

    fun init(context: Context) {
        // Same channel as the pre-init, "Default" when the metadata is missing.
        val channel = try {
            // When the manifest has no metadata, metaData is null. The resulting exception is
            // caught and the channel falls back.
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData.getString("BMOB_CHANNEL")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: "Default"
        // The empty last argument is the push secret.
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "")
        // Crash reports carry the licence token.
        UMCrash.registerUMCrashCallback(ClockTransformation(0))
    }
}
