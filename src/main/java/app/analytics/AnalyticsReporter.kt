/*
 * Collects analytics parameters and sends them as one event under `eventId`. Set `eventId` and
 * call addParam before reportDeviceInfo. Fixed device fields come first and caller parameters are
 * merged after them, so a caller key overrides a fixed one with the same name.
 */
package app.analytics

import android.content.pm.PackageManager
import cn.garlavik.aq.clock.AhQApplication
import cn.garlavik.ezprotect.NProtector
import androidx.collection.ArrayMap
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.utils.UMUtils
import app.settings.LicenseReader

class AnalyticsReporter {

  val params = ArrayMap<String, String>()

  var eventId: String? = null

  fun reportDeviceInfo() {
    val params = ArrayMap<String, String>()
    params.put("UID", LicenseReader.readLicenseToken())
    params.put("UMID", UMUtils.getUMId(AhQApplication.ContextHolder.getGlobalContext()))
    val channel = try {
      AhQApplication.ContextHolder.getGlobalContext().packageManager.getApplicationInfo(
          AhQApplication.ContextHolder.getGlobalContext().packageName,
          PackageManager.GET_META_DATA
      ).metaData.getString("BMOB_CHANNEL")
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
    // A missing metadata bundle or a failed lookup is caught, giving "Default".
    params.put("CHANNEL", channel ?: "Default")
    params.put("DEVICE", NProtector.d())

    for (item in this.params) {
      // A value longer than 256 characters is cut in place to its first 256.
      if (item.value.length > 256) {
        this.params[item.key] = item.value.take(256)
      }
    }
    params.putAll(this.params as Map<String, String>)

    MobclickAgent.onEvent(AhQApplication.ContextHolder.getGlobalContext(), eventId, params)
  }

  fun addParam(key: String, value: String) {
    params[key] = value
  }
}
