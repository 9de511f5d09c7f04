/*
 * Static helpers for the app's screens. They parse and format server timestamps, measure and print
 * spans between dates, report non-fatal errors to Crashlytics, tidy URLs and HTML text, and show
 * messages as a snackbar or toast. The server-time parsers pick one of four SimpleDateFormat
 * patterns, depending on whether the string ends in Z and whether it holds a dot, and they treat
 * the zero date as the epoch. Other helpers build on those parsers to give milliseconds, validity
 * checks and display strings. Each call builds its own formatter, so no formatter is shared
 * between calls or threads.
 */
package com.dornerio.tbapp.libs;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.dornerio.tbapp.base.utils.ToastUtils;
import app.ui.span.HtmlFormatter;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AppUtils {

    public static Long parseServerTimeMillis(String serverTime) {
        // The zero date parses to the epoch, so for that input the result is minus the offset.
        Date parse = parseServerTime(serverTime);
        long serverClientOffset = DateUtils2.Companion.getServerTimeOffset();
        // The stored server offset is subtracted so the result can be compared with
        // System.currentTimeMillis(), as getTimeLeftFromCurrentTimeInMillis does.
        return parse.getTime() - serverClientOffset;
    }

    public static boolean isWebViewAvailable() {
        // Any exception while getting the cookie manager, such as when no WebView implementation
        // can load, counts as unavailable.
        try {
            CookieManager.getInstance();
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    public static Boolean isCalveDexPackage(String packageName) {
        // Objects.equals makes a null name give false.
        if (Objects.equals(packageName, "org.calvedex.app")) {
            return true;
        }
        return false;
    }

    public static Boolean isValidDateString(String dateString) {
        // False for a null or empty string, for the zero date in any letter case, and for any
        // string whose first four characters are "0001", which also catches the zero date with
        // fractional seconds.
        if (TextUtils.isEmpty(dateString)
                || dateString.equalsIgnoreCase("0001-01-01T00:00:00Z")
                || dateString.substring(0, 4).equals("0001")) {
            return false;
        }
        return true;
    }


    public static void logToCrashlytics(Exception e) {
        // Recorded as a non-fatal, so the app keeps running.
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public static void reportNonFatal(String errorMessage) {
        Exception e = new Exception(errorMessage);
        // The exception is created inside reportNonFatal, so its top frame is that method;
        // dropping it makes the report start at the caller.
        trimStackTrace(e);
        logToCrashlytics(e);
    }

    public static long parseDateToTimestamp(String date) {
        // Reads the time as UTC, and returns seconds, not millis. A parse
        // failure returns 0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date parsedDate = simpleDateFormat.parse(date);
            if (parsedDate != null) {
                return millisToSeconds(parsedDate.getTime());
            }
        } catch (ParseException e) {
            new StringBuilder().append("parseDateStringToTimeStamp: ").append(e.getMessage());
        }

        return 0;
    }

    public static boolean isSupported() {
        return true;
    }

    /** A date in the server's UTC format (RFC 3339, e.g. "2024-03-05T10:00:00.000Z"). */
    public static String toRFC3339(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The Z in the pattern is literal text, so the GMT zone is what makes that suffix correct.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    public static Date parseServerTime(String date) {
        // The zero date is answered before parsing, as the epoch, so it never reaches the patterns
        // below.
        if (date.equals("0001-01-01T00:00:00Z")) {
            return new Date(0L);
        }
        DateFormat simpleDateFormat;
        // A trailing Z means UTC, so those patterns read in GMT, while strings without it are read
        // in the device's default time zone; a dot selects a pattern with milliseconds.
        if (date.endsWith("Z")) {
            if (date.contains(".")) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            } else {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            }
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        } else {
            if (date.contains(".")) {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            } else {
                simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            }
        }
        try {
            Date parse = simpleDateFormat.parse(date);
            return parse;
        } catch (ParseException e) {
            if (date.compareTo("0001-01-01T00:00:00Z") == 0) {
                return null;
            }else{
                new StringBuilder().append("parseServerTime: ").append(e);
            }
        }
        // Any other string that fails to parse gives null here, so callers need to check the
        // result.
        return null;
    }

  /** True for a server time that parses to a real date (not the zero date). */
  public static boolean isValidServerDate(String date) {
    if (date == null || date.isEmpty()) return false;
    Date parsed = parseServerTime(date);
    return parsed != null && parsed.getTime() > 0;
  }

  /**
   * Uses the same choice of pattern as parseServerTime and differs only in that a parse failure
   * gives the epoch instead of null.
   */
  public static Date parseServerTimeOrEpoch(String date) {
    if (date.equals("0001-01-01T00:00:00Z")) {
      return new Date(0L);
    }

    DateFormat simpleDateFormat;
    if (date.endsWith("Z")) {
      if (date.contains(".")) {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
      } else {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
      }
      simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    } else {
      if (date.contains(".")) {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
      } else {
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
      }
    }
    try {
      return simpleDateFormat.parse(date);
    } catch (ParseException e) {
      if (date.compareTo("0001-01-01T00:00:00Z") == 0) {
        return new Date(0L);
      }
    }
    return new Date(0L);
  }

    public static long millisToSeconds(long currentTimeMillis) {
        // Integer division drops the leftover milliseconds, so 1,999 ms gives 1.
        return currentTimeMillis / 1000;
    }

    public static String fixImageUrl(String url) {
        if (url.startsWith("//")) {
            url = "http:" + url;
        }
        if (url.endsWith(".svg")) {
            url = url.replace(".svg", ".png");
        }
        return url;
    }

    private static void trimStackTrace(Exception e) {
        StackTraceElement[] trace = e.getStackTrace();
        if (trace == null || trace.length == 0) {
            return;
        }

        List<StackTraceElement> trimmedTrace = new ArrayList<StackTraceElement>(Arrays.asList(trace));
        // The length check above keeps remove(0) from running on an empty trace.
        trimmedTrace.remove(0);
        trace = new StackTraceElement[trimmedTrace.size()];
        trimmedTrace.toArray(trace);
        e.setStackTrace(trace);
    }

    public static String resolveUrl(String path, String baseLink) {
        // A full http or https URL is kept and a protocol-relative one gets "http:"; anything
        // else, including a relative path such as "img/a.png", falls back to baseLink.
        if (TextUtils.isEmpty(path))
            return baseLink;

        if (path.startsWith("http://") || path.startsWith("https://"))
            return path;

        if (path.startsWith("//"))
            return "http:" + path;

        return baseLink;
    }

    public static void shareText(Context context, String title, String message) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser, titled with title, lets the user pick the target app, and the text travels
        // as EXTRA_TEXT.
        context.startActivity(Intent.createChooser(shareIntent, title));
    }

    public static void showSnackbar(Activity context, String message) {
        // Anchored to the activity's content view, so it shows over whatever layout the activity
        // set.
        final Snackbar snack = Snackbar.make(context.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snack.setAction(com.dornerio.tbapp.resource_module.R.string.dismiss_snackbar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snack.dismiss();
            }
        });

        snack.setActionTextColor(-1);
        View view = snack.getView();
        // Green only for the exact transaction-successful string; every other message, including
        // the ones showMessage passes in, gets coral red.
        if(!TextUtils.isEmpty(message) && message.equals(context.getString(com.dornerio.tbapp.resource_module.R.string.transaction_successfull))) {
            view.setBackgroundColor(context.getResources().getColor(R.color.green));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.coral_red));
        }
        TextView tv = (TextView) snack.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The null check lets a snackbar layout without that text view still be shown.
        if (tv != null) {
            tv.setMaxLines(5);
        }
        snack.show();
    }


    public static void showMessage(Context context, String message){
        // An empty message is replaced by the generic server-error string. After that, an Activity
        // gets a snackbar and any other non-Service context gets a toast.
        if(!(context instanceof Service)) {
            if(TextUtils.isEmpty(message)) {
                message = context.getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred);
            }
            if(context instanceof Activity) {
                showSnackbar(((Activity) context), message);
            } else {
                ToastUtils.showToast(context, message);
            }
        }
    }

  /** A comprehension passage as HTML to stand before its question: the passage, then a line break. */
  public static String formatComprehension(String comprehension) {
    return comprehension + "<br>";
  }

  /** The plain text of an HTML fragment, without its tags and outer whitespace; null gives "". */
  public static String strip(String html) {
    if (html == null) {
      return "";
    }
    return androidx.core.text.HtmlCompat.fromHtml(html, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
  }

  /**
   * An option's prompt as the question page shows it and as answers refer to it: trimmed, "" for
   * none.
   */
  public static String formatPrompt(String prompt) {
    return prompt == null ? "" : prompt.trim();
  }

  /**
   * Milliseconds from now until the given server time, on the device clock; negative once it has
   * passed.
   */
  public static long getTimeLeftFromCurrentTimeInMillis(String serverTime) {
    return parseServerTimeMillis(serverTime) - System.currentTimeMillis();
  }

  public static String stripTrailingBreaks(String content) {
    if (content == null) {
      return "";
    }
    // The regex removes a trailing run of <br>, <BR> or <br/> tags along with the whitespace
    // around them, so "a<br> <BR/> " becomes "a"; breaks inside the text stay.
    content = HtmlFormatter.format(content).replaceAll("(\\s*<[Bb][Rr]/?>)+\\s*$", "");
    return content;
  }

  public static String formatIso8601WithOffset(Date date) {
    // Uses the device time zone. The Z pattern letter writes the offset as "+0530", so the regex
    // below inserts the colon, giving "+05:30".
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    String formattedDate = dateFormat.format(date);

    return formattedDate.replaceAll("(\\d\\d)(\\d\\d)$", "$1:$2");
  }

  public static Date addDays(Date startDate, int days) {
    // Calendar works in the default time zone, so adding a day keeps the wall-clock time across a
    // daylight-saving change rather than adding exactly 24 hours.
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(startDate);
    calendar.add(Calendar.DATE, days);
    return calendar.getTime();
  }

  public static int compareDates(Date d1, Date d2) {
    // Returns only -1, 0 or 1, never the raw difference.
    if (d1.compareTo(d2) == 0) {
      return 0;
    }

    if (d1.before(d2)) {
      return -1;
    }

    return 1;
  }

  public static String formatUtcIso(Date currentTime) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    // The Z is literal text, so setting the UTC zone is what makes the suffix correct.
    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    return simpleDateFormat.format(currentTime);
  }

    public static String unescapeHtml(String str) {
        if (str == null) return "";
        // "&amp;" is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
        str = str.replace("&gt;", ">");
        str = str.replace("&lt;", "<");
        str = str.replace("&#039;", "'");
        str = str.replace("&quot;", "\"");
        str = str.replace("&amp;", "&");
        return str;
    }

    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package details, only the basic version fields read here.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
          }
    }

    public static int getParcelSize(Object obj) {
        Parcel parcel = Parcel.obtain();
        // The size counts Parcel's own encoding, including the type marker that writeValue writes
        // before the value.
        parcel.writeValue(obj);
        byte[] data = parcel.marshall();
        // marshall() returns its own byte array, so the parcel can go back to the pool before
        // data.length is read.
        parcel.recycle();
        return data.length;
    }

    public static String joinWithComma(String[] lessonTags) {
        String tagString = "";
        if(lessonTags == null || lessonTags.length == 0) {
            return tagString;
        }
        StringBuilder builder = new StringBuilder(tagString);
        int size = lessonTags.length;
        // Example: {"a","b","c"} appends "a," and "b," in the loop and then "c" after it, giving
        // "a,b,c"; a single element gives just that element.
        for(int i=0;i<size-1;i++) {
            builder.append(lessonTags[i]).append(",");
        }
        builder.append(lessonTags[size-1]);
        return builder.toString();
    }

    public static int daysBetween(Date date1, Date date2) {
        int daysBetween = 0;

        try {
            long difference = date1.getTime() - date2.getTime();
            // Truncates toward zero: 47 hours gives 1, and a date1 earlier than date2 gives a
            // negative count.
            daysBetween = (int) TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return daysBetween;
    }


  public static int minutesBetweenNonNegative(Date date1, Date date2) {
    int minutesBetween = 0;

    try {
      long difference = date1.getTime() - date2.getTime();
      // Unlike millisBetweenNonNegative, a date1 earlier than date2 gives -1 here, so -1 marks
      // that case.
      if (difference < 0) {
        return -1;
      }
      minutesBetween = (int) TimeUnit.MILLISECONDS.toMinutes(difference);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return minutesBetween;
  }

  public static Long millisBetweenNonNegative(Date date1, Date date2) {

    try {
      long difference = date1.getTime() - date2.getTime();
      // Negative spans clamp to 0, and toMillis on milliseconds returns the difference unchanged.
      if (difference < 0) {
        return 0L;
      }
      return TimeUnit.MILLISECONDS.toMillis(difference);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0L;
  }

  public static int hoursBetween(Date date1, Date date2) {
        int hoursBetween = 0;

        try {
            long difference = date1.getTime() - date2.getTime();
            // Truncates toward zero, so 119 minutes gives 1 hour; the result is negative when
            // date1 is earlier.
            hoursBetween = (int) TimeUnit.MILLISECONDS.toHours(difference);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hoursBetween;
    }

    public static int minutesBetween(Date date1, Date date2) {
        int minutesBetween = 0;

        try {
            long difference = date1.getTime() - date2.getTime();
            // Truncates the same way: 90 seconds gives 1 minute.
            minutesBetween = (int) TimeUnit.MILLISECONDS.toMinutes(difference);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return minutesBetween;
    }

    public static String formatNanosAsMinutesSeconds(Long nanos) {
        long minutes = TimeUnit.NANOSECONDS.toMinutes(nanos);
        // The seconds are what remains after whole minutes, so 125 s gives 2 and 5, which prints
        // as "2:05" because of the zero padding below 10.
        long seconds = TimeUnit.NANOSECONDS.toSeconds(nanos) - (TimeUnit.NANOSECONDS.toMinutes(nanos) * 60);
        if(seconds < 10) {
            return minutes + ":0" + seconds;
        }
        return minutes + ":" + seconds;
    }

    public static String lastTenChars(String mobile) {
        String replacedMobile = "";
        if(TextUtils.isEmpty(mobile)) return replacedMobile;
        // Keeps the last ten characters: "abcdefghijkl" gives "cdefghijkl".
        return mobile.substring(mobile.length()-10,mobile.length());
    }

    public static String formatDateLocale(Date strDate, String pattern) {
        // Month and day names come out in the device's language.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(strDate);
    }

    /** The date as "dd MMM yyyy" in the device's locale, e.g. "05 Mar 2026". */
    public static String getStringDateFromDate(Date date) {
        return formatDateLocale(date, "dd MMM yyyy");
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        SimpleDateFormat sdf=new SimpleDateFormat(pattern);
        return sdf.format(date);

    }

    /** The date in the given pattern, e.g. "Mar 2026" for "MMM yyyy". */
    public static String getReadableDateString(Date date, String pattern) {
        return formatDateWithPattern(date, pattern);
    }


    public static String formatHoursMinutes(Date times, Date expire) {
        double diffMillis = (expire.getTime() - times.getTime());
        // Whole days are dropped first, so a 26h 30m span prints "2h 30m"; a negative span gives
        // negative parts.
        diffMillis %= DateUtils.DAY_IN_MILLIS;

        int hours = (int) (diffMillis / DateUtils.HOUR_IN_MILLIS);

        diffMillis %= DateUtils.HOUR_IN_MILLIS;


        int minutes = (int) (diffMillis / DateUtils.MINUTE_IN_MILLIS);
        String result = hours + "h " + minutes + "m";
        return result;
    }

    public static String formatDaysHoursMinutes(Date times, Date expire) {
        double diffMillis = (expire.getTime() - times.getTime());
        // A span of 1 day 3 h 5 m 40 s gives "1d 3h 5m"; the leftover seconds are dropped.
        int days=(int) (diffMillis / DateUtils.DAY_IN_MILLIS);
        diffMillis %= DateUtils.DAY_IN_MILLIS;

        int hours = (int) (diffMillis / DateUtils.HOUR_IN_MILLIS);

        diffMillis %= DateUtils.HOUR_IN_MILLIS;


        int minutes = (int) (diffMillis / DateUtils.MINUTE_IN_MILLIS);
        String result = days+"d "+hours + "h " + minutes + "m";
        return result;
    }


    public static String formatDurationCompact(Date times, Date expire) {
        double diffMillis = (expire.getTime() - times.getTime());
        int days=(int) (diffMillis / DateUtils.DAY_IN_MILLIS);
        diffMillis %= DateUtils.DAY_IN_MILLIS;

        int hours = (int) (diffMillis / DateUtils.HOUR_IN_MILLIS);

        diffMillis %= DateUtils.HOUR_IN_MILLIS;
        int minutes = (int) (diffMillis / DateUtils.MINUTE_IN_MILLIS);

        String result = "";
        // A zero part is left out only in these forms. 0d 0h 7m gives "7m", 0d 2h 7m gives "2h
        // 7m", and 1d 0h 7m gives "1d 7m". Minutes always appear.
        if (days == 0 && hours == 0) {
            result = minutes+ "m";
        } else if (days == 0) {
            result = hours + "h " + minutes + "m";
        } else if (hours == 0) {
            result = days + "d " + minutes + "m";
        } else {
            result = days + "d "+hours + "h " + minutes + "m";
        }
        return result;
    }

    public static String formatDateOffsetDays(int numberOfDays) {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        // Moves from today by the given count, with negative counts going back; Calendar carries
        // the change into the month and year.
        cal.setTime(cal.getTime());
        cal.add(Calendar.DATE, numberOfDays);
        return dateFormat.format(cal.getTime());
    }

    public static String formatDayMonthYear(Date scheduledDate) {
        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        if (scheduledDate == null) {
            return "";
        }
        return dateFormat.format(scheduledDate);
    }

    public static String ordinalSuffix(int day) {
        // 11 to 13 are checked first because their last digit would otherwise give "st", "nd" or
        // "rd"; 12 gives "th", while 22 gives "nd".
        if (day >= 11 && day <= 13) {
            return "th";
        }

        switch (day % 10) {
            case 1: return "st";
            case 2: return "nd";
            case 3: return "rd";
            default: return "th";
        }
    }

    public static String formatLongDateTime(String isoTime) {
        Date localDate = parseServerTime(isoTime);
        // Parsed as in parseServerTime, then printed in the device's time zone with a 12-hour
        // clock and an AM/PM marker.
        return new SimpleDateFormat("EEEE, MMM dd, yyyy | hh:mm a").format(localDate);
    }

    public static String formatShortDateTime(String isoTime) {
        Date localDate = parseServerTime(isoTime);
        return new SimpleDateFormat("MMM dd, yyyy | hh:mm a").format(localDate);
    }

    public static int percentage(int marks, int maxMarks, int negativeMarks) {
        // Divides by maxMarks plus negativeMarks and truncates, so 2 marks out of 3 with 0
        // negative gives 66, not 67.
        double percentCorrect = (marks / ((double) maxMarks + negativeMarks) * 100);
        int percentCorrectInt = (int) (percentCorrect);
        return percentCorrectInt;
    }
}
