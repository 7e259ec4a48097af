// Stand-in for com.umeng.umcrash.UMCrash (Umeng crash service): holds the registered callback, reports nothing.
package com.umeng.umcrash

object UMCrash {

    @JvmStatic
    var callback: UMCrashCallback? = null
        private set

    @JvmStatic
    fun registerUMCrashCallback(callback: UMCrashCallback) {
        this.callback = callback
    }
}
