/*
 * Runs the task once after delay milliseconds on a new Timer.
 */
package app.support

import java.util.Timer
import java.util.TimerTask

open class TimerFactory {
    open fun scheduleTimer(task: TimerTask, delay: Long): Timer {
        val timer = Timer()
        timer.schedule(task, delay)
        return timer
    }
}
