// Stand-in for com.umeng.commonsdk.UMConfigure (Umeng analytics service): records the set-up, sends nothing.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {

    const val DEVICE_TYPE_PHONE = 1

    /** Channel given at pre-init; set once init has run after consent. */
    @JvmStatic
    var channel: String? = null
        private set

    @JvmStatic
    var isInit = false
        private set

    @JvmStatic
    fun preInit(context: Context, appKey: String?, channel: String?) {
        this.channel = channel
    }

    @JvmStatic
    fun init(context: Context, appKey: String?, channel: String?, deviceType: Int, pushSecret: String?) {
        this.channel = channel
        isInit = true
    }
}
