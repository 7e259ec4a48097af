// Stand-in for com.tencent.mm.opensdk.openapi.WXAPIFactory: WeChat is never installed here, so the
// api it makes registers nothing and sends nothing (false), and no sign-in or payment ever comes back.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import com.tencent.mm.opensdk.modelbase.BaseReq

object WXAPIFactory {

    @JvmStatic
    fun createWXAPI(context: Context, appId: String): IWXAPI = object : IWXAPI {
        override fun registerApp(appId: String) = false
        override fun sendReq(req: BaseReq) = false
    }
}
