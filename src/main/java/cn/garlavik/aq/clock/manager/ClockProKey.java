/*
 * Plain data object for the Bmob SDK, holding a key, an expiry, a device fingerprint and a phone
 * number, all as strings, with getters and setters only.
 */
package cn.garlavik.aq.clock.manager;

import cn.bmob.v3.BmobObject;

public final class ClockProKey extends BmobObject {
    /**
     * Fixed serialization version; Java deserialization rejects stored copies whose version
     * differs.
     */
    private static final long serialVersionUID = 42L;

    /**
     * Expiry is kept as text, so no date parsing or check happens in this class.
     */
    private String cdkey;
    private String expiry;
    private String deviceFingerprint;
    private String phone;

    public final String getCdkey() {
        return cdkey;
    }

    public final String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    public final String getExpiry() {
        return expiry;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setCdkey(String cdkey) {
        this.cdkey = cdkey;
    }

    public final void setDeviceFingerprint(String deviceFingerprint) {
        this.deviceFingerprint = deviceFingerprint;
    }

    public final void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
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
