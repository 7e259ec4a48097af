/*
 * Gson model of a WeChat pay order as sent by the server: a trade number plus the app id, merchant
 * id, prepay id and nonce string. Fields map from snake_case keys and are exposed only through
 * getters and setters.
 */
package cn.garlavik.aq.clock.manager.wechat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WechatPayOrder implements Serializable {

    /**
     * Fixed version for Java serialization.
     */
    private static final long serialVersionUID = 42L;

    /**
     * trade_no is kept under tradeNo; Gson leaves any field whose key is absent as null.
     */
    @SerializedName("trade_no")
    private String tradeNo;

    @SerializedName("appid")
    private String appId;

    @SerializedName("mch_id")
    private String mchId;

    @SerializedName("prepay_id")
    private String prepayId;

    @SerializedName("nonce_str")
    private String nonceStr;

    /**
     * Prints the five fields with nonceStr before prepayId, not in declaration order; null fields
     * show as "null".
     */
    @Override
    public String toString() {
        return "WechatPayOrder(tradeNo=" + this.tradeNo + ", appId=" + this.appId + ", mchId="
                + this.mchId + ", nonceStr=" + this.nonceStr + ", prepayId=" + this.prepayId + ")";
    }

    public final String getAppId() {
        return appId;
    }

    public final String getMchId() {
        return mchId;
    }

    public final String getNonceStr() {
        return nonceStr;
    }

    public final String getPrepayId() {
        return prepayId;
    }

    public final String getTradeNo() {
        return tradeNo;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setMchId(String mchId) {
        this.mchId = mchId;
    }

    public final void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public final void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public final void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    /**
     * 伴生对象
     */
    public static final class Companion {
    }

    /**
     * 伴生对象
     */
    public static final Companion Companion = new Companion();
}
