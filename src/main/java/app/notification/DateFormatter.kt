/*
 * Turns UTC timestamp strings into Dutch-worded durations and local-zone date and time text using
 * Joda-Time. Each public method parses its input as a UTC DateTime. It then either prints it
 * through a formatter switched to the device's default zone or hands it to formatDuration.
 */
package app.notification

import android.text.format.DateUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Period
import org.joda.time.format.DateTimeFormatterBuilder
import org.joda.time.format.PeriodFormatterBuilder

open class DateFormatter {

    private fun formatDuration(start: DateTime, end: DateTime): String {
        // Period built from milliseconds fills only time fields, so days fold into hours. Hours
        // print only when non-zero, minutes always: 90 minutes gives "1 uur en 30 minuten", 45
        // gives "45 minuten", 120 gives "2 uur en 0 minuten".
        val formatter = PeriodFormatterBuilder()
                .appendHours()
                .appendSuffix(" uur", " uur")
                .appendSeparator(" en ")
                .printZeroAlways()
                .appendMinutes()
                .appendSuffix(" minuut", " minuten")
                .toFormatter()
        return formatter.print(Period(end.millis - start.millis))
    }

    fun formatDate(value: String?): String {
        // Joda treats a null value as the current instant.
        val date = DateTime(value, DateTimeZone.UTC)
        val formatter = DateTimeFormatterBuilder()
                .appendDayOfMonth(1)
                .appendLiteral(" ")
                .appendMonthOfYearText()
                .appendLiteral(" ")
                .appendYear(4, 4)
                .toFormatter()

        return formatter.withZone(DateTimeZone.getDefault()).print(date)
    }

    fun formatRelativeTime(value: String?): CharSequence {
        val date = DateTime(value, DateTimeZone.UTC)
        return DateUtils.getRelativeTimeSpanString(date.toDate().time)
    }

    fun formatDateTime(value: String?): String {
        val date = DateTime(value, DateTimeZone.UTC)
        val formatter = DateTimeFormatterBuilder()
                .appendDayOfMonth(1)
                .appendLiteral(" ")
                .appendMonthOfYearText()
                .appendLiteral(" ")
                .appendYear(4, 4)
                .appendLiteral(" - ")
                .appendHourOfDay(1)
                .appendLiteral(":")
                .appendMinuteOfHour(2)
                .toFormatter()

        return formatter.withZone(DateTimeZone.getDefault()).print(date)
    }

    open fun formatTimeSince(start_at: String): String {
        val start = DateTime(start_at, DateTimeZone.UTC)
        val end = DateTime.now()
        // Arguments are swapped when the start lies in the future, so the printed period is never
        // negative.
        return if (start.isAfterNow) formatDuration(end, start) else formatDuration(start, end)
    }

    fun formatDurationBetween(start: String?, end: String?): String {
        val start_date = DateTime(start, DateTimeZone.UTC)
        val end_date = DateTime(end, DateTimeZone.UTC)
        return formatDuration(start_date, end_date)
    }

    fun formatTime(value: String?): String {
        val time = DateTime(value, DateTimeZone.UTC)
        val formatter = DateTimeFormatterBuilder()
                .appendHourOfDay(2)
                .appendLiteral(":")
                .appendMinuteOfHour(2)
                .toFormatter()

        return formatter.withZone(DateTimeZone.getDefault()).print(time)
    }
}
