// Stand-in for com.tencent.mm.opensdk.openapi.IWXAPI (WeChat opensdk): the app-to-WeChat channel.
package com.tencent.mm.opensdk.openapi

import com.tencent.mm.opensdk.modelbase.BaseReq

interface IWXAPI {
    fun registerApp(appId: String): Boolean
    fun sendReq(req: BaseReq): Boolean
}
