/*
 * Formats and parses dates as text, converts between java.util.Date, Calendar and threeten
 * LocalDateTime, reads durations and puts weekday names into views. The shared SimpleDateFormat
 * fields and the calendars are built from Locale.getDefault(), while weekday names shown in views
 * use the locale of each view's context. Integer date parts flow through the dd/MM/yyyy text form
 * before parsing, and LocalDateTime values are tied to Date instants through the system default
 * zone. Parse failures on dates are logged and give null, whereas a duration without a time part
 * throws.
 */
package com.velnolor.idvroom.utils

import android.content.Context
import android.os.Build
import android.widget.TextView
import com.velnolor.idvroom.utils.LogUtils.LOGW
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Date
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.TextStyle

object DateUtils {

    private val DATE_FORMAT_YYYYMMDD = "yyyy-MM-dd"
    private val DATE_FORMAT_ISO = "yyyy-MM-dd'T'HH:mm:ssZZ"
    private val DATE_FORMAT_DDMMYYYY = "dd/MM/yyyy"

    /**
     * Each lazy formatter is created on first use with the default locale current at that moment
     * and is then reused for every later call.
     */
    private val sdfIso: SimpleDateFormat by lazy {
        getSdf(DATE_FORMAT_ISO)
    }

    private val sdfDDMMYYYY: SimpleDateFormat by lazy {
        getSdf(DATE_FORMAT_DDMMYYYY)
    }

    private val sdfYYYYMMDD: SimpleDateFormat by lazy {
        getSdf(DATE_FORMAT_YYYYMMDD)
    }

    @JvmStatic
    fun getShortWeekdays() : Array<String> {
        // The array is indexed by the Calendar day constants, starting with SUNDAY at 1.
        return DateFormatSymbols.getInstance(getLocale()).shortWeekdays
    }

    private fun fetchLocale(c: Context): Locale {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API N the configuration holds a locale list and the first entry is used; older
            // versions expose only the single locale field.
            return c.resources.configuration.locales.get(0)
        } else {
            return c.resources.configuration.locale
        }
    }

    @JvmStatic
    fun getLocale() : Locale {
        return Locale.getDefault()
    }

    private val TIMEZONE_EUROPE_PARIS = "europe/paris"

    @JvmStatic
    fun getSdf(format: String) : SimpleDateFormat {
        return SimpleDateFormat(format, getLocale())
    }

    @JvmStatic
    fun formatToDDMMYYYY(date: Date) : String {
        return sdfDDMMYYYY.format(date)
    }

    @JvmStatic
    fun formatToDDMMYYYY(dayOfMonth: Int, month: Int, year: Int) : String {
        // The month is 1-based here because it is written as the MM field, so 3 means March.
        return String.format(getLocale(), "%02d/%02d/%04d", dayOfMonth, month, year)
    }

    @JvmStatic
    fun formatToHHMM(hours: Int, minutes: Int) : String {
        // The English locale keeps the digits in ASCII whatever the device locale.
        return String.format(Locale.ENGLISH, "%02d:%02d", hours, minutes)
    }

    @JvmStatic
    fun getDate(dayOfMonth: Int, month: Int, year: Int): Date? {
        // Writes the parts as dd/MM/yyyy text and parses it back, so a ParseException gives a
        // logged warning and null.
        return try { sdfDDMMYYYY.parse(formatToDDMMYYYY(dayOfMonth, month, year)) } catch (e: ParseException) { LOGW("Impossible de parser la date ${formatToDDMMYYYY(dayOfMonth, month, year)}", e); null }
    }

    @JvmStatic
    fun parseFromDDMMYYYY(dateDDMMYYYY: String): Date? {
        return try { sdfDDMMYYYY.parse(dateDDMMYYYY) } catch (e : ParseException) {
            LOGW("Impossible de parser la date $dateDDMMYYYY", e)
            null
        }
    }

    @JvmStatic
    fun parseFromYYYYMMDD(dateYYYYMMDD: String): Date? {
        return try { sdfYYYYMMDD.parse(dateYYYYMMDD) } catch (e : ParseException) {
            LOGW("Impossible de parser la date $dateYYYYMMDD", e)
            null
        }
    }

    @JvmStatic
    fun getDiffYears(first: Date?, last: Date?): Int? {
        // Either date missing gives null rather than zero.
        if(first == null || last == null) { return  null }
        val firstCal = getCalendar(first)
        val lastCal = getCalendar(last)
        var diff = lastCal.get(YEAR) - firstCal.get(YEAR)
        // The year gap is lowered by one while the last date has not reached the first date's
        // month and day, so a 10-year gap with day 10 against day 9 in the same month gives 9.
        if (firstCal.get(MONTH) > lastCal.get(MONTH) || firstCal.get(MONTH) == lastCal.get(MONTH) && firstCal.get(DATE) > lastCal.get(DATE)) {
            diff--
        }
        return diff
    }

    @JvmStatic
    fun getEndOfDay(date: Date?): Date? {
        val calendar = date?.let { getCalendar(it) }
        if(calendar == null) { return null }
        // Only the fields up to seconds are set, so the milliseconds of the input stay in the
        // result.
        calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 23, 59, 59)
        return calendar.getTime()
    }

    @JvmStatic
    fun getCalendar(date: Date): Calendar {
        val cal = Calendar.getInstance(getLocale())
        cal.time = date
        return cal
    }

    @JvmStatic
    fun getDate(localDateTime: LocalDateTime): Date {
        // The local time is placed in the system default zone to obtain the instant.
        return DateTimeUtils.toDate(localDateTime.atZone(ZoneId.systemDefault()).toInstant())
    }

    @JvmStatic
    fun getLocalDateTime(date: Date): LocalDateTime {
        return LocalDateTime.ofInstant(DateTimeUtils.toInstant(date), ZoneId.systemDefault())
    }

    @JvmStatic
    fun getLocalDateTime(date: Date, year: Int?, month: Int?, day: Int?, hour: Int?, minute: Int?): LocalDateTime {
        val localDateTimeTmp = getLocalDateTime(date)
        // Each null part keeps the value read from the date in the system zone, while seconds and
        // nanoseconds are always set to zero, and month runs from 1 to 12.
        return LocalDateTime.of(year ?: localDateTimeTmp.getYear(), month ?: localDateTimeTmp.getMonthValue(), day ?: localDateTimeTmp.getDayOfMonth(), hour ?: localDateTimeTmp.getHour(), minute ?: localDateTimeTmp.getMinute())
    }

    @JvmStatic
    fun getLocalTime(date: Date, hour: Int, minute: Int): LocalDateTime {
        return getLocalDateTime(date, null, null, null, hour, minute)
    }

    @JvmStatic
    fun getLocalDate(date: Date, year: Int, month: Int, day: Int): LocalDateTime {
        return getLocalDateTime(date, year, month, day, null, null)
    }

    @JvmStatic
    fun getLocalDateTime(date: Date, hour: Int, minute: Int): Date {
        // Converts back to a Date through the system default zone.
        return getDate(getLocalTime(date, hour, minute))
    }

    @JvmStatic
    fun getLocalDateTime(date: Date, year: Int, month: Int, day: Int): Date {
        return getDate(getLocalDate(date, year, month, day))
    }

    // Years and months of the period part are folded into days (365 and 30 days) before parsing
    @JvmStatic
    fun parse(durationStr: String): Duration {
        // The text must contain a T with a non-empty time part after it, otherwise the split gives
        // fewer than two pieces and a RuntimeException is thrown.
        val durationSplitted = durationStr.split("T".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if(durationSplitted.size < 2) { throw RuntimeException("Impossible de parser la durée : $durationStr") }
        var days = 0
        var months = 0
        var indexBeforeDays = durationSplitted[0].indexOf('P') + 1
        var indexAfterDays = indexBeforeDays
        if(durationSplitted[0].contains("Y")) {
            // The number starts right after P and ends at Y, and both indexes then move past Y so
            // months and days are read from there.
            val years = durationSplitted[0].substring(indexBeforeDays, durationSplitted[0].indexOf('Y')).toInt()
            indexBeforeDays = durationSplitted[0].indexOf('Y') + 1
            indexAfterDays = durationSplitted[0].indexOf('Y') + 1
            days += 365 * years
        }
        if(durationSplitted[0].contains("M")) {
            // Only the part before T is searched, so an M for minutes in the time part is never
            // taken as months.
            months = durationSplitted[0].substring(indexBeforeDays, durationSplitted[0].indexOf('M')).toInt()
            indexAfterDays = durationSplitted[0].indexOf('M') + 1
            days += 30 * months
        }
        if(durationSplitted[0].contains("D")) {
            // For P1Y2M3DT4H the years give 365 days and the months 60 days, and the 3 read
            // between M and D brings the total to 428.
            days += durationSplitted[0].substring(indexAfterDays, durationSplitted[0].indexOf('D')).toInt()
        }
        // The rebuilt text, such as P428DT4H, is handed to Duration.parse, which reads the time
        // part unchanged.
        return Duration.parse("P${days}DT${durationSplitted[1]}")
    }

    @JvmStatic
    fun format(duration: Duration): String {
        // Seconds below a full minute are dropped.
        val minutes = duration.getSeconds().toInt() / 60
        // Exactly 60 minutes stays as 60 min, while 65 minutes becomes 1h05m.
        return if(minutes > 60) {
            String.format(getLocale(), "%dh%02dm", (minutes / 60), (minutes % 60))
        } else {
            String.format(getLocale(), "%d min", minutes)
        }
    }

    @JvmStatic
    fun setWeekdaysToTextView(tvArray: List<TextView>, textStyle: TextStyle) {
        if(ListUtils.isEmptyOrNull(tvArray)) return
        tvArray.forEach {
            // A view without a tag yields the text null and, like any tag that is not a DayOfWeek
            // name, is left unchanged.
            val tag = it.tag.toString()
            when (tag) {
                DayOfWeek.MONDAY.name -> {
                    setWeekdaysToTextView(it, DayOfWeek.MONDAY, textStyle)
                }

                DayOfWeek.TUESDAY.name -> {
                    setWeekdaysToTextView(it, DayOfWeek.TUESDAY, textStyle)
                }

                DayOfWeek.WEDNESDAY.name -> {
                    setWeekdaysToTextView(it, DayOfWeek.WEDNESDAY, textStyle)
                }

                DayOfWeek.THURSDAY.name -> {
                    setWeekdaysToTextView(it, DayOfWeek.THURSDAY, textStyle)
                }

                DayOfWeek.FRIDAY.name -> {
                    setWeekdaysToTextView(it, DayOfWeek.FRIDAY, textStyle)
                }

                DayOfWeek.SATURDAY.name -> {
                    setWeekdaysToTextView(it, DayOfWeek.SATURDAY, textStyle)
                }

                DayOfWeek.SUNDAY.name -> {
                    setWeekdaysToTextView(it, DayOfWeek.SUNDAY, textStyle)
                }
            }
        }
    }

    private fun setWeekdaysToTextView(tv: TextView, week: DayOfWeek, textStyle: TextStyle) {
        // The name follows the view context's locale and style, with its first letter changed by
        // StringUtils.uppercaseFirstLetter.
        tv.text = StringUtils.uppercaseFirstLetter(week.getDisplayName(textStyle, fetchLocale(tv.context)))
    }

}
