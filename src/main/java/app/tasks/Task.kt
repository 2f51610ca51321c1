package app.tasks

import okhttp3.internal.concurrent.TaskQueue

/**
 * A unit of work that can be scheduled on a [TaskQueue] for future execution.
 */
abstract class Task(
        /**
         * @param name a short human-readable label. It's used in log lines.
         */
        val name: String,
        val daemon: Boolean = true
) {
    /** The queue that this task is currently scheduled on, or null if it is not yet enqueued.  */
    internal var queue: TaskQueue? = null

    /** The time in nanoseconds that this should next run, or -1. */
    internal var nextExecuteNanos = -1L

    /** Binds this task to [queue]; a task may belong to one queue only. */
    internal fun assignQueue(queue: TaskQueue) {
        // Assigning the same queue again is allowed and changes nothing.
        if (this.queue === queue) return
        // Any other queue throws IllegalStateException. A task is never moved between queues.
        check(this.queue == null) { "task is in multiple queues" }
        this.queue = queue
    }

    abstract fun execute(): Long

    override fun toString() = name
}
