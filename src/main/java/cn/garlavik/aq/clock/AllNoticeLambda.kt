/*
 * Defines a singleton no-op function object whose invocation does nothing.
 */
package cn.garlavik.aq.clock

internal object AllNoticeLambda : () -> Unit {
    override fun invoke() {}
}
