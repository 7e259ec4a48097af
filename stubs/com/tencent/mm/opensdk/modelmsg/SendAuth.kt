// Stand-in for com.tencent.mm.opensdk.modelmsg.SendAuth (WeChat sign-in): its reply type.
package com.tencent.mm.opensdk.modelmsg

import com.tencent.mm.opensdk.modelbase.BaseResp

class SendAuth {
    class Resp : BaseResp()
}
