package fr.allano.suiviconsobbox.core.utils

import android.content.Context

import fr.allano.suiviconsobbox.core.enums.ReadStatus
import fr.allano.suiviconsobbox.model.Message

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Dates of the messages and calls, as sent by the server, turned into French texts. The server
 * dates are ISO 8601 ("2019-10-15T10:12:35+02:00", with or without offset or milliseconds); a
 * date with no offset is taken in the device's time zone.
 */
class DateFormatUtils {
    companion object {
        private val LOCALE = Locale.FRANCE

        private const val TODAY = "Aujourd'hui"
        private const val YESTERDAY = "Hier"

        /**
         * Days a message stays on the server, counted from its deposit, or from its reading once
         * read; it is flagged as soon deleted during the last EXPIRATION_WARNING_DAYS.
         */
        private const val EXPIRATION_DAYS = 30L
        private const val EXPIRATION_WARNING_DAYS = 5L

        /**
         * Patterns ending in Z accept only offsets like "+0200", the form parse() rewrites to.
         * Patterns without Z read the time in the device's time zone.
         */
        private val PATTERNS = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mmZ",
            "yyyy-MM-dd'T'HH:mm",
            "dd/MM/yyyy HH:mm:ss",
            "dd/MM/yyyy HH:mm",
            "yyyy-MM-dd",
            "dd/MM/yyyy"
        )

        /**
         * The date, or the epoch (1 January 1970) when the text cannot be read.
         */
        fun getDate(date: String?): Date {
            return parse(date) ?: Date(0)
        }

        /**
         * The day of the date at the given time, e.g. (date, 0, 0, 0) gives its midnight.
         */
        fun getDate(date: String?, hour: Int, minute: Int, second: Int): Date {
            // Calendar.getInstance uses the device time zone, so the hour set here is local. An
            // unreadable date gives a time on the epoch's day.
            val calendar = Calendar.getInstance()
            calendar.time = getDate(date)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.time
        }

        /**
         * Time of the date, e.g. "14:35"; empty when the date cannot be read.
         */
        fun getTime(date: String?): String {
            val parsed = parse(date) ?: return ""
            return format("HH:mm", parsed)
        }

        /**
         * Day of the date: "Aujourd'hui", "Hier", else "12 mars" ("12 mars 2019" for another
         * year). A date that cannot be read is given back as it is.
         */
        fun getRelativeTimeSpanString(date: String?): String {
            val parsed = parse(date) ?: return date ?: ""
            return getDay(parsed)
        }

        /**
         * Day and time of the date: "Aujourd'hui à 14:35", "Hier à 14:35", "12 mars à 14:35". A date
         * that cannot be read is given back as it is.
         */
        @Suppress("UNUSED_PARAMETER")
        fun getRelativeDateTimeString(context: Context?, date: String?): String {
            val parsed = parse(date) ?: return date ?: ""
            return getDay(parsed) + " à " + format("HH:mm", parsed)
        }

        /**
         * A duration in seconds ("65") as "01:05", or "1:01:05" from one hour; a text that is not
         * a number is given back as it is.
         */
        fun getDurationFormat(duration: String?): String {
            // toLong drops the fraction, so "65.9" shows as "01:05". A blank text is given back
            // untrimmed, and a negative number shows as "00:00".
            val seconds = duration?.trim()?.toDoubleOrNull()?.toLong() ?: return duration ?: ""
            return formatSeconds(seconds)
        }

        /**
         * Player position and length, in milliseconds, as HTML: the position in bold, then the
         * length, e.g. "<b>00:12</b> / 01:05".
         */
        fun getCurrentTimeFormat(currentPosition: Int, duration: Int): String {
            // Milliseconds are truncated to whole seconds, so a position of 12999 shows as
            // "00:12".
            val current = formatSeconds(TimeUnit.MILLISECONDS.toSeconds(currentPosition.toLong()))
            val total = formatSeconds(TimeUnit.MILLISECONDS.toSeconds(duration.toLong()))
            return "<b>$current</b> / $total"
        }

        /**
         * True when the message is within its last days on the server (see EXPIRATION_DAYS). A
         * read message counts from its reading date when known, otherwise from its deposit date;
         * a message without a readable date is not flagged.
         */
        fun isWillExpired(message: Message): Boolean {
            // Any readStatus other than the Unread value counts as read.
            val readDate = if (message.readStatus != ReadStatus.Unread.value) parse(message.dateConsult) else null
            val reference = readDate ?: parse(message.date) ?: return false
            // With 30 and 5 days, a message deposited on day D is flagged from D + 25 days. It
            // stays flagged after D + 30, since there is no upper bound.
            val warningStart = reference.time +
                    TimeUnit.DAYS.toMillis(EXPIRATION_DAYS - EXPIRATION_WARNING_DAYS)
            return System.currentTimeMillis() >= warningStart
        }

        private fun getDay(date: Date): String {
            return when (daysBeforeToday(date)) {
                0L -> TODAY
                1L -> YESTERDAY
                else -> {
                    // The current year is read before the calendar is moved to the date.
                    val calendar = Calendar.getInstance()
                    val currentYear = calendar.get(Calendar.YEAR)
                    calendar.time = date
                    if (calendar.get(Calendar.YEAR) == currentYear) format("d MMMM", date)
                    else format("d MMMM yyyy", date)
                }
            }
        }

        /**
         * Calendar days between the date's day and today: 0 for today, 1 for yesterday, negative
         * in the future.
         */
        private fun daysBeforeToday(date: Date): Long {
            val today = startOfDay(Date())
            val day = startOfDay(date)
            // Rounded, so a day of 23 or 25 hours (daylight saving change) still counts as one.
            return Math.round((today - day) / TimeUnit.DAYS.toMillis(1).toDouble())
        }

        private fun startOfDay(date: Date): Long {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.timeInMillis
        }

        private fun formatSeconds(totalSeconds: Long): String {
            // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, so "1:02:05". 65 gives
            // "01:05".
            val seconds = if (totalSeconds < 0) 0 else totalSeconds
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            val secs = seconds % 60
            return if (hours > 0) String.format(LOCALE, "%d:%02d:%02d", hours, minutes, secs)
            else String.format(LOCALE, "%02d:%02d", minutes, secs)
        }

        private fun format(pattern: String, date: Date): String {
            // A new SimpleDateFormat is built on each call because instances are not thread-safe.
            // LOCALE gives French month names.
            return SimpleDateFormat(pattern, LOCALE).format(date)
        }

        /**
         * Reads the date with the first pattern that takes the whole text; "Z" and "+02:00"
         * offsets are first rewritten as "+0000" and "+0200". A plain number is read as seconds,
         * or milliseconds when large, since the epoch.
         */
        private fun parse(date: String?): Date? {
            if (date.isNullOrBlank()) return null
            val value = date.trim()
                .replace(Regex("Z$"), "+0000")
                .replace(Regex("([+-]\\d{2}):(\\d{2})$"), "$1$2")
            for (pattern in PATTERNS) {
                val format = SimpleDateFormat(pattern, LOCALE)
                // Strict parsing rejects values such as month 13 instead of rolling them into the
                // next year.
                format.isLenient = false
                val position = ParsePosition(0)
                val parsed = format.parse(value, position)
                // Without the full-length check, "yyyy-MM-dd" would accept "2019-10-15T10:12" by
                // reading only its start.
                if (parsed != null && position.index == value.length) {
                    return parsed
                }
            }
            return value.toLongOrNull()?.let {
                // 100_000_000_000 ms is only about 3.2 years after the epoch, while as seconds it
                // is far in the future. Values below it are therefore read as seconds.
                if (it < 100_000_000_000L) Date(TimeUnit.SECONDS.toMillis(it)) else Date(it)
            }
        }
    }
}
