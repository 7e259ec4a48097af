// Stand-in for com.umeng.umcrash.UMCrashCallback (Umeng crash service): extra text for a crash report.
package com.umeng.umcrash

interface UMCrashCallback {
    fun onCallback(): String
}
