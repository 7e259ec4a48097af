/*
 * Keeps one shared WeChat OpenSDK IWXAPI, created and registered with the app id once, when the
 * class is first used.
 */
package cn.garlavik.aq.clock.manager.wechat;

import cn.garlavik.aq.clock.AhQApplication;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <pre>
 *     desc   : 微信Api实例
 * </pre>
 */
public final class WechatApi {

    /**
     * Created from AhQApplication's global context holder.
     */
    public static final IWXAPI api;

    static {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(AhQApplication.ContextHolder.INSTANCE.getGlobalContext(), "YOUR_WECHAT_APP_ID");

        // 注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
