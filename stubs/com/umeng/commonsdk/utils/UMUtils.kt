// Stand-in for com.umeng.commonsdk.utils.UMUtils (Umeng service): no Umeng device id exists here.
package com.umeng.commonsdk.utils

import android.content.Context

object UMUtils {
    @JvmStatic
    fun getUMId(context: Context): String = ""
}
