package app.concurrent

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the given runnables one after another on the executor; each waits until the one before
 * has finished.
 */
class TaskQueue(private val executor: Executor) : Executor {

    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        // Each command is wrapped with a fresh Task whose finish() starts the next queued command.
        tasks.offer(DispatchRunnable(Task(), 0, command))
        // A running command starts its successor through finish(), so starting one here as well
        // would run two at once.
        if (active == null) {
            scheduleNext()
        }
    }

    @Synchronized
    private fun scheduleNext() {
        // active becomes null when the queue is empty, so the next execute() dispatches at once.
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }

    inner class Task {
        /**
         * Called when the task's runnable has returned or thrown; hands the executor the next one.
         */
        fun finish() {
            scheduleNext()
        }
    }
}
