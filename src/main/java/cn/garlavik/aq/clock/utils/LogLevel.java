/*
 * Four verbosity levels declared in rising order, so ordinal() grows from NONE to BODY.
 */
package cn.garlavik.aq.clock.utils;

public enum LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
