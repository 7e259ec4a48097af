/*
 * Turns a millisecond count or a ChessClock into display text, choosing the conversion by the mode
 * fixed at construction. It also answers a crash callback with the token returned by
 * LicenseReader.
 */
package cn.garlavik.aq.clock;

import android.text.format.DateUtils;

import cn.garlavik.aq.clock.database.ChessClock;

import app.settings.LicenseReader;

import com.umeng.umcrash.UMCrashCallback;

import androidx.arch.core.util.Function;

/**
 * Functions for transforming a database ChessClock into displayable strings.
 */
public final class ClockTransformation implements Function<Object,Object>, UMCrashCallback {

    public final int mode;

    public ClockTransformation(int kind) {
        this.mode = kind;
    }

    @Override
    public Object apply(Object o) {
        switch (mode) {
            case 1:
                Long millisecond = (Long) o;
                // Rounds up to whole seconds: 1500 ms gives (1500+999)/1000 = 2, shown as 00:02,
                // while exactly 1000 ms stays at 1.
                long second = (millisecond + 1000 - 1) / 1000;
                return DateUtils.formatElapsedTime(second);
            case 2:
                ChessClock sample = (ChessClock) o;
                return DateUtils.formatElapsedTime(sample.mainTime2 / 1000);
            case 3:
                ChessClock another = (ChessClock) o;
                return DateUtils.formatElapsedTime(another.increment1 / 1000);
            // Any mode other than 1, 2 or 3 lands here, and the ChessClock cases all truncate
            // milliseconds down to whole seconds.
            default:
                ChessClock one = (ChessClock) o;
                return DateUtils.formatElapsedTime(one.byoyomi1 / 1000);
        }
    }

    @Override
    public String onCallback() {
        return LicenseReader.readLicenseToken();
    }
}
