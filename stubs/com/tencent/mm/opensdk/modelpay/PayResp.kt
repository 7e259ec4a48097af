// Stand-in for com.tencent.mm.opensdk.modelpay.PayResp (WeChat pay): its reply type.
package com.tencent.mm.opensdk.modelpay

import com.tencent.mm.opensdk.modelbase.BaseResp

class PayResp : BaseResp()
