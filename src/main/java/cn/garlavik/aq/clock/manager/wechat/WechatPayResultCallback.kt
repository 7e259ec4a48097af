package cn.garlavik.aq.clock.manager.wechat

import com.tencent.mm.opensdk.modelpay.PayResp

object WechatPayResultCallback : (PayResp) -> Unit {

    override fun invoke(it: PayResp) {
        // The pay result is not handled here.
    }
}
