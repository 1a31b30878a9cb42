package app.ui;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.obvador.vaves.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();

    private DateFormatter() {
    }

    private static boolean isDaysAgo(Calendar now, Calendar time, int days) {
        Calendar day = (Calendar) now.clone();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return day.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }

    public final String formatDate(long timestamp) {
        // The pattern is fixed to English, so month and day names do not follow the device locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
        String format = simpleDateFormat.format(Long.valueOf(timestamp));
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"dd/MM/\u2026NGLISH).format(timestamp)");
        // The formatted date is used as a format string. The timestamp × 1000 argument is ignored
        // unless the output contains a % sequence.
        String format2 = String.format(format, Arrays.copyOf(new Object[]{Long.valueOf(timestamp * 1000)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        // Upper-casing matters only for formatTime, where it turns am and pm into AM and PM.
        String upperCase = format2.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        return upperCase;
    }

    public final String formatTime(long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
        String format = simpleDateFormat.format(Long.valueOf(timestamp));
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"hh:mm \u2026NGLISH).format(timestamp)");
        String format2 = String.format(format, Arrays.copyOf(new Object[]{Long.valueOf(timestamp * 1000)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "format(this, *args)");
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkNotNullExpressionValue(locale, "ENGLISH");
        String upperCase = format2.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
        return upperCase;
    }

    public final String formatDateTime(long timestamp) {
        String format;
        // Unlike the methods above, this one uses the default locale. Any failure returns an empty
        // string instead of throwing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault());
        try {
            format = simpleDateFormat.format(new Date(timestamp));
            Intrinsics.checkNotNullExpressionValue(format, "{\n            val date =\u2026at.format(date)\n        }");
        } catch (Exception e) {
            e.printStackTrace();
            format = "";
        }
        return format;
    }

    /**
     * This function takes a date string as input and returns the parsed date as a long timestamp.
     *
     * @param inputDate The input date string to be parsed.
     * @return The parsed date as a long timestamp.
     * @throws java.text.ParseException If the input date string cannot be parsed.
     */
    public final long parseDate(String inputDate) throws ParseException {
        Intrinsics.checkNotNullParameter(inputDate, "inputDate");
        // Two-digit years are parsed by SimpleDateFormat's rule of placing the year within 80
        // years before and 20 years after now. The default time zone is used, and the result is
        // midnight of that day.
        SimpleDateFormat parser = new SimpleDateFormat("dd/MM/yy", Locale.getDefault());
        Date date = parser.parse(inputDate);
        return date.getTime();
    }

    /**
     * Formats the given `long` timestamp using the `DateFormat` class.
     * @param timestamp The `long` timestamp to format.
     * @return The formatted timestamp as a `String`.
     */
    public final String formatRelativeDay(long timestamp) {
        String time;
        Calendar smsTime = Calendar.getInstance();
        smsTime.setTimeInMillis(timestamp);
        Calendar now = Calendar.getInstance();
        // Year and day of year are compared, so "yesterday" is recognised across month and
        // year boundaries.
        if (isDaysAgo(now, smsTime, 0)) {
            time = "Today, " + formatTime(timestamp);
        } else if (isDaysAgo(now, smsTime, 1)) {
            time = "Yesterday, " + formatTime(timestamp);
        } else if (now.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR)) {
            time = DateFormat.format("dd/MM/yy", smsTime).toString();
        } else {
            time = DateFormat.format("dd/MM/yy", smsTime).toString();
        }
        return time;
    }

    /**
     * Returns the current date in the format "dd/MM/yy".
     * @return The current date as a String in the format "dd/MM/yy".
     */
    public final String currentDate() {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTime( new Date());
        // Adding zero hours leaves the time unchanged.
        calendar.add(Calendar.HOUR, 0);
        // Uses the default locale and time zone, unlike the English-locale formatters above.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yy");
        try {
            return simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a formatted string representing the date or day of the given timestamp.
     * If the timestamp represents today's date, the returned string will be the formatted time.
     * If the timestamp represents yesterday's date, the returned string will be "Yesterday ".
     * Otherwise, the returned string will be the formatted date in the format "dd/MM/yy".
     *
     * @param timestamp The timestamp to format in milliseconds since January 1, 1970 UTC.
     * @return A formatted string representing the date or day of the given timestamp.
     */
    public final String formatDayOrDate(long timestamp) {
        String str;
        Calendar smsTime = Calendar.getInstance();
        smsTime.setTimeInMillis(timestamp);
        Calendar now = Calendar.getInstance();
        if (isDaysAgo(now, smsTime, 0)) {
            str = formatTime(timestamp);
        } else if (isDaysAgo(now, smsTime, 1)) {
            str = "Yesterday ";
        } else if (now.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR)) {
            str = DateFormat.format("dd/MM/yy", smsTime).toString();
        } else {
            str = DateFormat.format("dd/MM/yy", smsTime).toString();
        }
        return str;
    }

    /**
     * Formats the given time in milliseconds into a human-readable "last seen" string.
     * @param timestamp The time in milliseconds to format.
     * @return A string describing when the user was last seen.
     */
    public final String formatLastSeen(long timestamp) {
        Calendar smsTime = Calendar.getInstance();
        smsTime.setTimeInMillis(timestamp);
        Calendar now = Calendar.getInstance();
        if (isDaysAgo(now, smsTime, 0)) {
            return "last seen today at " + formatTime(timestamp);
        } else if (isDaysAgo(now, smsTime, 1)) {
            return "last seen yesterday at " + formatTime(timestamp);
        } else if (now.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR)) {
            // This branch adds the "last seen at" prefix. A date from another year returns only
            // the bare date.
            return "last seen at " + DateFormat.format("dd/MM/yy", smsTime);
        } else {
           return DateFormat.format("dd/MM/yy", smsTime).toString();
        }
    }

    /**
     * Checks if the given time in milliseconds is older than one minute from now.
     * @param timestamp The time in milliseconds to check.
     * @return True if the time is older than one minute, false otherwise.
     */
    public final boolean isOlderThanMinute(long timestamp) {
        // Strictly more than 60000 ms. A timestamp in the future gives false.
        return System.currentTimeMillis() - timestamp > 60000;
    }

    //Set the day label based on the given time in milliseconds.
    public final void setDayLabel(TextView textView, Long timestamp) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        String dayOfWeek = "";
        // null or 0 clears the label instead of showing a date.
        if (timestamp == null || timestamp == 0) {
            textView.setText(dayOfWeek);
            return;
        }
        Calendar smsTime = Calendar.getInstance(Locale.ENGLISH);
        Calendar now = Calendar.getInstance(Locale.ENGLISH);
        smsTime.setTimeInMillis(timestamp);
        // The previous day is computed by rolling the calendar back one day, so month ends are
        // handled. The comparison uses the year and day of year.
        if (isDaysAgo(now, smsTime, 0)) {
            dayOfWeek = textView.getContext().getString(R.string.today);
        } else if (!isDaysAgo(now, smsTime, 1)) {
            dayOfWeek = DateFormat.format("MMM dd, yyyy", smsTime).toString();
        } else {
            dayOfWeek = textView.getContext().getString(R.string.yesterday);
        }
        textView.setText(dayOfWeek);
    }
}
