package cn.garlavik.aq.clock.utils

import cn.garlavik.ezprotect.NProtector

object ApkUtil {

    val apkVersion: Int by lazy {
        NProtector.e().optString(NProtector.a("")).toIntOrNull() ?: 0
    }

    val apkSize: Int by lazy {
        NProtector.e().optString(NProtector.a("")).toIntOrNull() ?: 0
    }

    val soVersion: Int by lazy {
        NProtector.e().optString(NProtector.a("")).toIntOrNull() ?: 0
    }

    val soSize: Int by lazy {
        NProtector.e().optString(NProtector.a("")).toIntOrNull() ?: 0
    }
}
