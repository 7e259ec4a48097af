// Stand-in for com.umeng.cconfig.UMRemoteConfig (Umeng remote config service): a value is the
// system property of the same name, which a run (-DTIME_STAMP_URL=...) or a test sets.
package com.umeng.cconfig

class UMRemoteConfig private constructor() {

    fun getConfigValue(key: String): String? = System.getProperty(key)

    companion object {
        private val instance = UMRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
