/*
 * On a long press, reads the BMOB_CHANNEL entry from the app's manifest meta-data through the
 * global context and shows it in a short toast posted on the shared main handler.
 */
package cn.garlavik.aq.clock

import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import cn.garlavik.aq.clock.utils.MainToast

/**
 * 长按显示渠道信息
 */
class AboutLongClickListener(private val aboutActivity: AboutActivity) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        val channel = try {
            AhQApplication.ContextHolder.getGlobalContext().packageManager
                .getApplicationInfo(AhQApplication.ContextHolder.getGlobalContext().packageName, PackageManager.GET_META_DATA)
                .metaData.getString("BMOB_CHANNEL")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Any exception, including a missing meta-data bundle, or an absent key ends up as
        // "Default".
        val text = channel ?: "Default"
        MainToast.mainHandler.post {
            Toast.makeText(aboutActivity, text, Toast.LENGTH_SHORT).show()
        }
        // Returning false leaves the long press unconsumed.
        return false
    }
}
