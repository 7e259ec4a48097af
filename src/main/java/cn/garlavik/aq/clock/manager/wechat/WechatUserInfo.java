/*
 * Gson model of a WeChat user profile reply, with each field bound to the JSON key named in its
 * @SerializedName. Strings stay null and sex stays 0 when a key is absent; privilege becomes a
 * List of strings, or null if missing. The class only stores and prints the values.
 */
package cn.garlavik.aq.clock.manager.wechat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class WechatUserInfo implements Serializable {

    /**
     * Fixed version for Java serialization; the static Companion is not part of the serialized
     * form.
     */
    private static final long serialVersionUID = 42L;

    @SerializedName("openid")
    private String openid;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Sex is stored as the raw integer code from the reply, with no mapping to labels in this
     * class.
     */
    @SerializedName("sex")
    private int sex;

    @SerializedName("province")
    private String province;

    @SerializedName("city")
    private String city;

    @SerializedName("country")
    private String country;

    /**
     * Keeps the avatar address as text; nothing here downloads or checks it.
     */
    @SerializedName("headimgurl")
    private String headimgurl;

    /**
     * Gson fills this with its own list instance; the setter stores the caller's list reference as
     * is, so later changes to that list show here.
     */
    @SerializedName("privilege")
    private List<String> privilege;

    @SerializedName("unionid")
    private String unionid;

    @SerializedName("language")
    private String language;

    public final String getCity() {
        return city;
    }

    public final String getCountry() {
        return country;
    }

    public final String getHeadimgurl() {
        return headimgurl;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getNickname() {
        return nickname;
    }

    public final String getOpenid() {
        return openid;
    }

    public final List<String> getPrivilege() {
        return privilege;
    }

    public final String getProvince() {
        return province;
    }

    public final int getSex() {
        return sex;
    }

    public final String getUnionid() {
        return unionid;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setOpenid(String openid) {
        this.openid = openid;
    }

    public final void setPrivilege(List<String> privilege) {
        this.privilege = privilege;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public final void setSex(int sex) {
        this.sex = sex;
    }

    public final void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Builds a one-line dump of all ten fields; privilege prints through List.toString, as in [a,
     * b], or as null.
     */
    @Override
    public String toString() {
        return "WechatUserInfo(openid=" + this.openid + ", nickname=" + this.nickname + ", sex="
                + this.sex + ", province=" + this.province + ", city=" + this.city + ", country="
                + this.country + ", headimgurl=" + this.headimgurl + ", privilege="
                + this.privilege + ", unionid=" + this.unionid + ", language=" + this.language
                + ")";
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
