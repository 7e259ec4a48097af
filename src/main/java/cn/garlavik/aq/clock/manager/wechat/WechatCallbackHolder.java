/*
 * Process-wide holders for WeChat auth and payment results, so code receiving a result can post it
 * for observers elsewhere.
 */
package cn.garlavik.aq.clock.manager.wechat;

import cn.garlavik.aq.clock.utils.FreshLiveData;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * <pre>
 *     desc   : 微信回调结果
 * </pre>
 */
public final class WechatCallbackHolder {

    public static final FreshLiveData<SendAuth.Resp> authResult = new FreshLiveData<>();
    public static final FreshLiveData<PayResp> payResult = new FreshLiveData<>();
}
