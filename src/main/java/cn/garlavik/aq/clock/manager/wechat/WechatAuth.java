/*
 * Gson model of a WeChat OAuth token reply, mapping its snake_case JSON keys onto camelCase fields
 * through @SerializedName. It holds both the token fields and errcode/errmsg without checking
 * which of them were filled.
 */
package cn.garlavik.aq.clock.manager.wechat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WechatAuth implements Serializable {

    /**
     * Fixed version for Java serialization; the static Companion is neither serialized nor read by
     * Gson, which skips static fields by default.
     */
    private static final long serialVersionUID = 42L;

    @SerializedName("access_token")
    private String accessToken;

    /**
     * Lifetime as sent by the server; no absolute expiry time is computed from it.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("openid")
    private String openid;

    @SerializedName("scope")
    private String scope;

    @SerializedName("unionid")
    private String unionid;

    /**
     * Stays 0 when the JSON has no errcode key, so a reply without an error code reads as 0.
     */
    @SerializedName("errcode")
    private int errcode;

    @SerializedName("errmsg")
    private String errmsg;

    public final String getAccessToken() {
        return accessToken;
    }

    public final int getErrcode() {
        return errcode;
    }

    public final String getErrmsg() {
        return errmsg;
    }

    public final long getExpiresIn() {
        return expiresIn;
    }

    public final String getOpenid() {
        return openid;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    public final String getScope() {
        return scope;
    }

    public final String getUnionid() {
        return unionid;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public final void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public final void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public final void setOpenid(String openid) {
        this.openid = openid;
    }

    public final void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public final void setScope(String scope) {
        this.scope = scope;
    }

    public final void setUnionid(String unionid) {
        this.unionid = unionid;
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
