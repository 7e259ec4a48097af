/*
 * Holds six attribute resource ids in ascending order, exposed as one shared, writable static
 * array.
 */
package cn.garlavik.aq.clock;

/**
 * Attribute resource ids.
 */
public final class ClockResourceIds {
    public static final int[] resourceIds = {
            2130903092,
            2130903460,
            2130903842,
            2130904197,
            2130904218,
            2130904220,
    };
}
