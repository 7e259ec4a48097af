/*
 * Chooses between the reflective path and a direct addSuppressed call, based on the Android SDK
 * level read at runtime.
 */
package app.suppress.android

import app.suppress.SuppressionStrategy

open class AndroidSuppressionStrategy : SuppressionStrategy() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Only a known level below 19 takes the reflective path. For example, 18 does, while 21 or
        // an unknown null level calls the method directly.
        if (SdkVersionHolder.sdkInt?.let { it < 19 } == true) {
            super.addSuppressed(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }

    object SdkVersionHolder {
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT").get(null) as? Int
        } catch (ignored: Throwable) {
            null
        }.let {
            // A missing class or field, a non-Int value, or a level of zero or less all become
            // null.
            if (it == null || it <= 0) null else it
        }
    }
}
