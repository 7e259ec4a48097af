/*
 * Describes how one input becomes a launch Intent and how a returned Intent and result code become
 * the output, with an optional shortcut that skips launching.
 */
package app.result

import android.content.Intent
import androidx.activity.ComponentActivity

abstract class ResultContract<I, O> {

    class Payload<T>(val value: T)

    /**
     * The default null means there is no synchronous result, so the Intent from createIntent is
     * needed.
     */
    open fun getSynchronousResult(
        context: ComponentActivity,
        input: I
    ): Payload<O>? = null

    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    abstract fun createIntent(context: ComponentActivity, input: I): Intent
}
