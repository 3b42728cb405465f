/*
 * Formats and parses dates, times and durations for display, using per-thread SimpleDateFormat
 * instances held in ThreadLocal fields so no formatter instance is shared between threads.
 * Incoming server timestamps go through parseTimeMillis, which tries three ISO-like patterns in
 * turn and returns 0 on failure; the relative formatters treat that 0 as no date and return null.
 * Relative labels come from string and plural resources fetched through App.getInstance(), so
 * these methods need the application instance to exist. Calendar day and year comparisons use the
 * device's default time zone.
 */
package com.bellalor.core.util;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.bellalor.core.App;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.resources3.PluralIds;
import app.resources3.StringRes;

public class DateTimeUtils {

    /**
     * Formats a millisecond amount as hours and minutes of a day; the UTC zone keeps the local
     * offset from shifting it, so 5,400,000 ms formats as 01:30, and anything past 24 hours wraps
     * around.
     */
    public static final ThreadLocal<DateFormat> utcTimeFormat = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            DateFormat df = new SimpleDateFormat("HH:mm");
            df.setTimeZone(TimeZone.getTimeZone("UTC"));
            return df;
        }
    };

	/**
	 * The same approach for minutes and seconds: 95,000 ms formats as 01:35.
	 */
	public static final ThreadLocal<DateFormat> utcFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			DateFormat df = new SimpleDateFormat("mm:ss");
			df.setTimeZone(TimeZone.getTimeZone("UTC"));
			return df;
		}
	};
	public static final ThreadLocal<DateFormat> dayFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("yyyy-MM-dd");
		}
	};
	private static final ThreadLocal<DateFormat> otherYearFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("d MMMM yyyy, HH:mm");
		}
	};
	private static final ThreadLocal<DateFormat> dateFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("d MMMM, HH:mm");
		}
	};
	/**
	 * The trailing Z is a quoted literal, so it is matched as text and not read as a zone; the UTC
	 * zone set here is what makes the parsed value UTC. Only inputs of exactly this shape,
	 * milliseconds included, parse here.
	 */
	public static final ThreadLocal<DateFormat> parseUtcFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			df.setTimeZone(TimeZone.getTimeZone("UTC"));
			return df;
		}
	};
	/**
	 * Unlike parseUtcFormat, the Z here reads a numeric offset such as +0000 or +0300, which is
	 * why parseTimeMillis rewrites a trailing Z before using it.
	 */
	public static final ThreadLocal<DateFormat> zoneParseFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
			df.setTimeZone(TimeZone.getTimeZone("UTC"));
			return df;
		}
	};

	public static final ThreadLocal<DateFormat> dotDateFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("dd.MM.yyyy");
		}
	};
	public static final ThreadLocal<DateFormat> dateTimeFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("HH:mm, dd.MM.yyyy");
		}
	};
	public static final ThreadLocal<DateFormat> plainFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("d MMMM");
		}
	};
	public static final ThreadLocal<DateFormat> timeOnlyFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("HH:mm");
		}
	};
	public static final ThreadLocal<DateFormat> timeOfDayFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("HH:mm");
		}
	};
	public static final ThreadLocal<DateFormat> fullDateFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			return new SimpleDateFormat("d MMMM yyyy");
		}
	};
	/**
	 * Reads the same numeric offset as zoneParseFormat but without milliseconds; parseTimeMillis
	 * tries it last.
	 */
	public static final ThreadLocal<DateFormat> isoDateTimeFormat = new ThreadLocal<DateFormat>() {
		@Override
		protected DateFormat initialValue() {
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
			dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			return dateFormat;
		}
	};

	/**
	 * Subtracts the birth year from the current year, then takes one off when this year's birthday
	 * has not come yet: in the same month the day decides, otherwise the month does. A birthday on
	 * day 15 of the current month while today is day 10 gives one less than the plain year
	 * difference.
	 */
	public static int getAgeYears(Date birthDayDate) {
		Calendar dobCalendar = Calendar.getInstance();
		dobCalendar.setTime(birthDayDate);
		Calendar nowCalendar = Calendar.getInstance();
		int age = nowCalendar.get(Calendar.YEAR) - dobCalendar.get(Calendar.YEAR);
		if (((nowCalendar.get(Calendar.MONTH) == dobCalendar.get(Calendar.MONTH)) ? nowCalendar.get(Calendar.DAY_OF_MONTH) < dobCalendar.get(Calendar.DAY_OF_MONTH)
				: nowCalendar.get(Calendar.MONTH) < dobCalendar.get(Calendar.MONTH))) {
			age--;
		}
		return age;
	}

	public static String formatRecentTime(String createdAtTime) {
	    // A result of 0 means the string was empty or no pattern matched, and the method then
	    // returns null.
	    long createdAtMillis = parseTimeMillis(createdAtTime);
	    Date createdAt = createdAtMillis != 0 ? new Date(createdAtMillis) : null;
		if (createdAt != null) {
			final long diff = System.currentTimeMillis() - createdAt.getTime();
			final long minutesAgo = TimeUnit.MILLISECONDS.toMinutes(diff);
			// A timestamp in the future gives a negative difference and so also lands in this
			// first branch.
			if (minutesAgo <= 60) { // Меньше часа назад
				return App.getInstance().getString(StringRes.withinHour);
			} else if (minutesAgo <= 24 * 60) { // Меньше суток назад
				return App.getInstance().getString(StringRes.withinDay);
			} else {
				final Calendar calendar = Calendar.getInstance();
				final int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
				final int currentYear = calendar.get(Calendar.YEAR);

				calendar.setTime(createdAt);
				final int sentDay = calendar.get(Calendar.DAY_OF_YEAR);
				final int sentYear = calendar.get(Calendar.YEAR);

				// Yesterday is detected by day-of-year within the same calendar year; otherwise
				// the day-month-time pattern without the year is used.
				if (currentYear == sentYear && currentDay - sentDay == 1) { // вчера
					return App.getInstance().getString(StringRes.yesterday);
				} else {
					return dateFormat.get().format(createdAt);
				}
			}
		}
		return null;
	}

	/**
	 * Parses only the millisecond-UTC pattern; a null or unparsable string reaches
	 * formatRelativeTime as null, which then returns null.
	 */
	public static String formatLastTime(String updatedAtTime, boolean real) {
        Date updatedAt = null;
		try {
			updatedAt = updatedAtTime != null ? parseUtcFormat.get().parse(updatedAtTime) : null;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formatRelativeTime(updatedAt, real);
	}

	public static String formatDuration(int durationInSec, boolean withSeconds) {
		// Zero or negative durations show a zero-seconds plural instead of an empty string.
		if (durationInSec <= 0) {
			return App.getInstance().getResources().getQuantityString(PluralIds.seconds, 0, 0);
		}
		final int hours = durationInSec / 3600;
		final int minutes = (durationInSec / 60) % 60;
		final int seconds = (durationInSec) % 60;
		StringBuilder res = new StringBuilder();
		if (hours > 0){
			res.append(App.getInstance().getResources().getQuantityString(PluralIds.hours, hours, hours));
		}
		if (minutes > 0){
			if (res.length() > 0)
				res.append(' ');
			res.append(App.getInstance().getResources().getQuantityString(PluralIds.minutes, minutes, minutes));
		}
		// Seconds are dropped when a larger unit is present unless withSeconds is set: 3725 s
		// splits into hours 1, minutes 2, seconds 5, and without withSeconds only the hour and
		// minute plurals are joined by a space, while 45 s on its own always shows.
		if (seconds > 0){
			if (withSeconds || res.length() == 0) {
				if (res.length() > 0)
					res.append(' ');
				res.append(App.getInstance().getResources().getQuantityString(PluralIds.seconds, seconds, seconds));
			}
		}
		return res.toString();
	}

	/**
	 * Picks one unit by size: up to 60 whole seconds shows seconds, up to 60 whole minutes (under
	 * 3660 s) shows minutes, under 24 hours shows truncated hours or HH:mm when simple is set, and
	 * beyond that whole days rounded up. For example, 90,000,000 ms is 25 hours, so it reaches
	 * daysCeil and shows 2 days.
	 */
	public static String formatCountdown(long millisUntilFinished, boolean simple) {
		String secondsStr;
		long seconds = millisUntilFinished / 1000L;
		int minutes = (int) TimeUnit.SECONDS.toMinutes(seconds);
		int hours = (int) TimeUnit.MINUTES.toHours(minutes);
		if (minutes <= 60) {
			if (seconds <= 60) {
				secondsStr = App.getInstance().getResources().getQuantityString(PluralIds.seconds, (int) seconds, (int) seconds);
			} else {
				secondsStr = App.getInstance().getResources().getQuantityString(PluralIds.minutes, minutes, minutes);
			}
		} else if (hours < 24) {
			secondsStr = simple ? utcTimeFormat.get().format(millisUntilFinished) : App.getInstance().getResources().getQuantityString(PluralIds.hours, hours, hours);
		} else {
			int days = daysCeil(millisUntilFinished);
			secondsStr = App.getInstance().getResources().getQuantityString(PluralIds.days, days, days);
		}
		return secondsStr;
	}

	/**
	 * Beyond 30 whole days a fixed over-a-month label is returned; otherwise the relative text is
	 * lowercased and inserted into the last-online format string. formatRelativeTime cannot return
	 * null here because updatedAt is non-null.
	 */
	public static String formatLastOnline(String updatedAtTime, boolean real) {
        long updatedAtMillis = parseTimeMillis(updatedAtTime);
        Date updatedAt = updatedAtMillis != 0 ? new Date(updatedAtMillis) : null;
		if (updatedAt != null) {
			final long diff = System.currentTimeMillis() - updatedAt.getTime();
			final long days = TimeUnit.MILLISECONDS.toDays(diff);
			if (days > 30) {
				return App.getInstance().getString(StringRes.overMonthAgo);
			} else {
				return String.format(App.getInstance().getString(StringRes.lastOnlineFormat), formatRelativeTime(updatedAt, real).toLowerCase());
			}
		}
		return null;
	}

    /**
     * With real set, Android's DateUtils gives a relative span at minute resolution. Without it,
     * the result is a within-hour, within-day, yesterday or N-days-ago label, and an older time in
     * another calendar year falls through to the not-recently label.
     */
    private static String formatRelativeTime(Date updatedAt, boolean real) {
        if (updatedAt != null) {
            if (!real) {
                final long diff = System.currentTimeMillis() - updatedAt.getTime();
                final long minutesAgo = TimeUnit.MILLISECONDS.toMinutes(diff);
                if (minutesAgo <= 60) { // Меньше часа назад
                    return App.getInstance().getString(StringRes.withinHour);
                } else if (minutesAgo <= 24 * 60) { // Меньше суток назад
                    return App.getInstance().getString(StringRes.withinDay);
                } else {
                    final Calendar calendar = Calendar.getInstance();
                    final int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
                    final int currentYear = calendar.get(Calendar.YEAR);

                    calendar.setTime(updatedAt);
                    final int sentDay = calendar.get(Calendar.DAY_OF_YEAR);
                    final int sentYear = calendar.get(Calendar.YEAR);

                    if (currentYear == sentYear) {
                        // Counts calendar days rather than 24-hour periods, so 30 hours ago can
                        // come out as yesterday or as two days ago depending on the time of day.
                        final int daysAgo = currentDay - sentDay;
                        if (daysAgo == 1) { // вчера
                            return App.getInstance().getString(StringRes.yesterday);
                        } else {
                            return App.getInstance().getResources().getQuantityString(PluralIds.days, daysAgo, daysAgo) + " " + App.getInstance().getString(StringRes.daysAgoSuffix);
                        }
                    }
                }
            }
            return real ? DateUtils.getRelativeTimeSpanString(updatedAt.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString().toLowerCase() : App.getInstance().getString(StringRes.notRecently);
        }
        return null;
    }

    /**
     * Parses the millisecond-UTC form and prints it in local time, adding the year only when it
     * differs from the current year; empty input or a parse failure gives null.
     */
    public static String formatSmartDate(String iso8601dateTimeString) {
		if (TextUtils.isEmpty(iso8601dateTimeString))
			return null;
		try {
            Date date = parseUtcFormat.get().parse(iso8601dateTimeString);

            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            final int sentYear = calendar.get(Calendar.YEAR);
            final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            return sentYear != currentYear ? otherYearFormat.get().format(date) : dateFormat.get().format(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

    /**
     * Both smart-date patterns contain one comma, so text in the d MMMM, HH:mm shape splits into
     * the day-month part and the time part, the latter keeping its leading space.
     */
    public static String[] splitDate(String date) {
		if (TextUtils.isEmpty(date)) {
			return null;
		}
        String res = formatSmartDate(date);
		if (res != null) {
			return res.split(",");
		} else {
			return null;
		}
    }

    /**
     * Counts whole days rounded up: 1 ms gives 1, exactly 86,400,000 gives 1, and 0 gives 0; for
     * negative input the remainder is not positive, so -1 ms gives 0.
     */
    public static int daysCeil(long millis) {
        final long MILLISECONDS_PER_DAY = 86400000;
        return (int) (millis / MILLISECONDS_PER_DAY + (millis % MILLISECONDS_PER_DAY > 0 ? 1 : 0));
    }

    /**
     * Returns epoch seconds, truncated, or 0 when format is null, dateStr is empty or parsing
     * fails.
     */
    public static long parseToSeconds(DateFormat format, String dateStr) {
        long ret = 0L;
        if (format != null && !TextUtils.isEmpty(dateStr)) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(format.parse(dateStr));
                ret = calendar.getTime().getTime() / 1000L;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /** Парсит время в миллисекунды, пробуя по очереди несколько форматов **/
	public static long parseTimeMillis(String dateString) {
		// Zero is the failure value the callers check; the patterns are tried in order:
		// milliseconds with literal Z, milliseconds with offset, then seconds with offset.
		long res = 0;
		if (!TextUtils.isEmpty(dateString)) {
			try {
				res = parseUtcFormat.get().parse(dateString).getTime();
			} catch (ParseException ie2) {
				try {
					// A trailing literal Z becomes +0000 so the numeric-offset pattern can read
					// it; strings that already carry an offset pass through unchanged.
					res = zoneParseFormat.get().parse(dateString.replaceAll("Z$", "+0000")).getTime();
				} catch (ParseException e1) {
					e1.printStackTrace();
                    try {
                        res = isoDateTimeFormat.get().parse(dateString.replaceAll("Z$", "+0000")).getTime();
                    } catch (ParseException e3) {
                        e3.printStackTrace();
                    }
				}
			}
		}
		return res;
	}

}
