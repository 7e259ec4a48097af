/*
 * Marks one throwable as suppressed by another by calling Throwable.addSuppressed through
 * reflection, so the call compiles and runs even where that method is missing.
 */
package app.suppress

import java.lang.reflect.Method

open class SuppressionStrategy {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressedMethodHolder {
        /**
         * Looked up once, when the holder is first used. It stays null if there is no public
         * addSuppressed(Throwable), and addSuppressed above then does nothing.
         */
        val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
            it.name == "addSuppressed" && it.parameterTypes.run {
                size == 1 && this[0] == Throwable::class.java
            }
        }

        init {
            // getSuppressed is looked up as well, but the result is not kept
            Throwable::class.java.methods.find {
                it.name == "getSuppressed"
            }
        }
    }
}
