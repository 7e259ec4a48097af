package cn.garlavik.app.clock.fragments.clock;

import android.text.format.DateUtils;

import androidx.arch.core.util.Function;

import cn.garlavik.aq.clock.database.ChessClock;

/**
 * Functions for transforming a database ChessClock into displayable strings.
 */
public final class ClockTimeTransformation implements Function<Object,Object> {
    /**
     * What to display.
     *  0 for a millisecond count, rounded up to whole seconds
     *  1 for the first main time
     *  2 for the timing type
     *  any other value for the first byoyomi period count
     */
    public final int kind;

    public ClockTimeTransformation(int i) {
        this.kind = i;
    }

    @Override
    public Object apply(Object o) {
        switch (this.kind) {
            case 0:
                Long millisecond = (Long) o;
                // Ceiling division: 1 ms gives 1 s, and 60001 ms gives 61 s, shown as 01:01.
                long second = (millisecond + 1000 - 1) / 1000;
                return DateUtils.formatElapsedTime(second);
            case 1:
                ChessClock chessClock = (ChessClock) o;
                // Truncates, unlike kind 0, so 1999 ms shows as 00:01.
                return DateUtils.formatElapsedTime(chessClock.mainTime1 / 1000);
            case 2:
                ChessClock clock = (ChessClock) o;
                return clock.timingType;
            default:
                ChessClock sample = (ChessClock) o;
                return String.valueOf(sample.byoyomiPeriods1);
        }
    }
}
