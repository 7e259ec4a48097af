// Stand-in for com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram (WeChat mini-program launch request).
package com.tencent.mm.opensdk.modelbiz

import com.tencent.mm.opensdk.modelbase.BaseReq

/**
 * Fields only, unlike the WeChat SDK's Req, which also has checkArgs and toBundle.
 */
class WXLaunchMiniProgram {
    class Req : BaseReq() {
        @JvmField var userName: String? = null
        @JvmField var path: String? = null
        @JvmField var miniprogramType = MINIPROGRAM_TYPE_RELEASE

        companion object {
            const val MINIPROGRAM_TYPE_RELEASE = 0
        }
    }
}
