/*
 * Holds one price entry read from JSON by Gson. Each field is filled from the key named in its
 * @SerializedName, and plain accessors and toString expose it.
 */
package cn.garlavik.aq.clock.utils.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PriceConfig implements Serializable {

    /**
     * A fixed UID stops Java serialization from deriving one from the class shape.
     */
    private static final long serialVersionUID = 42L;

    public static final Companion Companion = new Companion();

    @SerializedName("expiry")
    private int expiry;

    @SerializedName("fee")
    private int fee;

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    public final int getExpiry() {
        return this.expiry;
    }

    public final int getFee() {
        return this.fee;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setExpiry(int expiry) {
        this.expiry = expiry;
    }

    public final void setFee(int fee) {
        this.fee = fee;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "PriceConfig(id=" + this.id + ", name=" + this.name + ", expiry=" + this.expiry + ", fee=" + this.fee + ")";
    }

    public static final class Companion {
    }
}
