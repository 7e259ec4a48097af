/*
 * Single-method callback with no arguments and no result, usable as a lambda.
 */
package cn.garlavik.aq.clock.utils.span;

public interface Callback {

    void run();
}
