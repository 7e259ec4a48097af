/*
 * Gson-mapped time reply whose getTimeStamp yields a usable epoch value: the server's currentTime
 * when it is positive, otherwise a fallback.
 */
package cn.garlavik.aq.clock.utils.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class TimeResponse implements Serializable {

    private static final long serialVersionUID = 42L;

    public static final Companion Companion = new Companion();

    @SerializedName("currentTime")
    private long currentTime;

    @SerializedName("data")
    private Data data;

    public final long getTimeStamp() {
        // A zero or negative currentTime takes the fallback path. This includes the 0 left when
        // the JSON key is missing.
        long currentTime = this.currentTime;
        if (currentTime <= 0) {
            long parseLong;
            String str = "0";
            if (!TextUtils.isEmpty(str)) {
                try {
                    parseLong = Long.parseLong(str);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    parseLong = 0;
                }
            } else {
                parseLong = 0;
            }
            // The constant "0" parses to 0, which fails the positive check, so this path ends by
            // returning System.currentTimeMillis() from the device clock.
            long parsedTime = parseLong;
            if (parsedTime > 0) {
                if (!TextUtils.isEmpty(str)) {
                    try {
                        return Long.parseLong(str);
                    } catch (NumberFormatException e2) {
                        e2.printStackTrace();
                    }
                }
                return 0L;
            }
            return System.currentTimeMillis();
        }
        return currentTime;
    }

    public final long getCurrentTime() {
        return this.currentTime;
    }

    public final Data getData() {
        return null;
    }

    public final void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public final void setData(Data data) {
    }

    @Override
    public String toString() {
        return "TimeResponse(currentTime=" + this.currentTime + ", data=null)";
    }

    public static final class Data {
    }

    public static final class Companion {
    }
}
