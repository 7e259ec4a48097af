package cn.garlavik.aq.clock.utils

import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import cn.garlavik.aq.clock.AhQApplication
import cn.garlavik.ezprotect.NProtector
import java.util.UUID

object DeviceUtil {

    private val deviceType by lazy {
        NProtector.integrityJson.optString(NProtector.decode("")).toIntOrNull() ?: -1
    }

    val osVersion by lazy {
        NProtector.integrityJson.optString(NProtector.decode(""))
    }

    val model by lazy {
        NProtector.integrityJson.optString(NProtector.decode(""))
    }

    val hardware by lazy {
        NProtector.integrityJson.optString(NProtector.decode(""))
    }

    val board by lazy {
        NProtector.integrityJson.optString(NProtector.decode(""))
    }

    val cpu by lazy {
        NProtector.integrityJson.optString(NProtector.decode(""))
    }

    private val isARM64Support by lazy {
        Build.SUPPORTED_ABIS.contains("arm64-v8a")
    }
    private val mediaDrmId by lazy {
        var crossProfileApps: MediaDrm? = null
        val escape = try {
            val mWidevineUUID = UUID(-1301668207276963122L, -6645017420763422227L)
            crossProfileApps = MediaDrm(mWidevineUUID)
            val widevineId = crossProfileApps.getPropertyByteArray("deviceUniqueId")
            widevineId.toHexString()
        } catch (ignored: Throwable) {
            ""
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            crossProfileApps?.close()
        } else {
            @Suppress("DEPRECATION")
            crossProfileApps?.release()
        }
        escape
    }
    val androidId by lazy {
        try {
            Settings.System.getString(
                AhQApplication.ContextHolder.getGlobalContext().contentResolver, Settings.System.ANDROID_ID
            )
        } catch (e: Exception) {
            ""
        }
    }
    private val fingerprint by lazy {
        Build.FINGERPRINT
    }

    fun getDeviceIdentifier(): String {
        return "$model|$androidId"
    }
}
