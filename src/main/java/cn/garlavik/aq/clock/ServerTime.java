package cn.garlavik.aq.clock;

import android.os.SystemClock;

/**
 * Wall-clock time at which the device booted.
 */
public final class ServerTime {

    public static long bootTimeMillis;

    static {
        // Fixed once at class load, so later changes to the wall clock are not picked up.
        bootTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static final int zero = 0;

    /**
     * Current wall-clock time, by the server's clock once getTimeStamp has set bootTimeMillis.
     */
    public static long get() {
        return bootTimeMillis + SystemClock.elapsedRealtime();
    }
}
