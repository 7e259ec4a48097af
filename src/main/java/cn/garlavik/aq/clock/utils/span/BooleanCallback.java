/*
 * Single-method callback that hands a true or false outcome back to its caller; it can be written
 * as a lambda.
 */
package cn.garlavik.aq.clock.utils.span;

public interface BooleanCallback {

    void onResult(boolean result);
}
