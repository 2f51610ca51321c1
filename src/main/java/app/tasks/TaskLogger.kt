/*
 * Writes task lifecycle lines to TaskRunner's logger at FINE level and formats nanosecond
 * durations as fixed-width text.
 */
package app.tasks

import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner

/**
 * Logs information about the lifecycle of a task.
 */
object TaskLogger {
    fun logTask(task: Task, queue: TaskQueue, label: String): Unit =
        writeLog(task, queue, label)

    fun formatDuration(nanos: Long): String {
        val s: String
        // Rounds half away from zero; for example, 999_500 ns falls to the ms branch and gives 1
        // ms, and 1_500_000 ns gives 2 ms.
        when {
            nanos <= -999_500_000 -> s = "${(nanos - 500_000_000) / 1_000_000_000} s "
            nanos <= -999_500 -> s = "${(nanos - 500_000) / 1_000_000} ms"
            nanos <= 0 -> s = "${(nanos - 500) / 1_000} \u00B5s"
            nanos < 999_500 -> s = "${(nanos + 500) / 1_000} \u00B5s"
            nanos < 999_500_000 -> s = "${(nanos + 500_000) / 1_000_000} ms"
            else -> s = "${(nanos + 500_000_000) / 1_000_000_000} s "
        }
        // Pads on the left to six characters; the seconds branches add a trailing space so they
        // line up.
        return String.format("%6s", s)
    }

    private fun writeLog(task: Task, queue: TaskQueue, label: String) =
        TaskRunner.logger.fine(
            queue.toString()
            .let { it + " " + String.format("%-22s", label) + ": " + task.name })
}
