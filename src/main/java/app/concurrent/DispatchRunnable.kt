/*
 * Runs one of two kinds of work chosen by `kind`, with `target` and `payload` cast to types that
 * depend on that kind.
 */
package app.concurrent

class DispatchRunnable : Runnable {
    val kind: Int
    val target: Any?
    val payload: Any?

    constructor(target: Any?, kind: Int, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                val task = target as TaskQueue.Task
                val runnable = payload as Runnable
                try {
                    runnable.run()
                } finally {
                    // The finally block makes the task finish even when the runnable throws, and
                    // the exception still propagates.
                    task.finish()
                }
            }
            else -> {
                val database = target as androidx.room.QueryInterceptorDatabase
                val sql = payload as String
                val bindArgs = emptyList<Any?>()
                // The query callback is always absent at this point.
                throw NullPointerException()
            }
        }
    }
}
