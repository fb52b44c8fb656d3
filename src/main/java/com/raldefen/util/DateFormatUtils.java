/*
 * Converts date and time strings between fixed layouts, turns second counts into Chinese duration
 * text, and builds strings for the current moment or yesterday. Each converter creates its own
 * SimpleDateFormat, parses the input with one pattern and formats the resulting Date, usually with
 * another, so no formatter is shared between calls or threads. Parsing and formatting both use the
 * device's default time zone unless noted, so a round trip keeps the same wall-clock fields. Apart
 * from the public pattern fields the class holds no state, and its methods can be called in any
 * order.
 */
package com.raldefen.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateFormatUtils {
    /**
     * These fields are public and non-final; only outputDatePattern is read in this class, by
     * normalizeDate and formatFullToDate, so reassigning it changes the output of both.
     */
    public static String dateTimePattern = "yyyy-MM-dd HH:mm";
    public static String datePattern = "yyyy-MM-dd";
    public static String outputDatePattern = "yyyy-MM-dd";

    /**
     * 获取当前时间
     *
     * @return MM月dd日 HH:mm
     */
    public static String getCurrentDateTimeCn() {
        Date date = new Date(System.currentTimeMillis());

        // Formatted in the device's default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");

        return sdf.format(date);
    }

    // 格式化时间 -- 秒。
    public static String formatDuration(double totalseconds) {
        // Breaks the total into whole days, hours, minutes and seconds by successive remainders,
        // truncating any fraction; 90061 seconds gives 1, 1, 1 and 1, so the result is 1天1小时1分1秒.
        int days = (int) (totalseconds / (24 * 60 * 60));
        int hours = (int) ((totalseconds % (24 * 60 * 60)) / (60 * 60));
        int minutes = (int) (((totalseconds % (24 * 60 * 60)) % (60 * 60)) / 60);
        int seconds = (int) (((totalseconds % (24 * 60 * 60)) % (60 * 60)) % 60);
        // The largest nonzero unit decides where the text starts; smaller units are always shown
        // even when zero, so 3600 seconds gives 1小时0分0秒.
        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分" + seconds + "秒";
        } else if (minutes > 0) {
            return minutes + "分" + seconds + "秒";
        } else {
            return seconds + "秒";
        }
    }

    // 格式化时间 -- 秒。
    public static String formatDurationHtml(double totalseconds) {
        // Same breakdown as formatDuration, but each number is wrapped in a font color tag for
        // HTML rendering and the hour unit is written 时 instead of 小时.
        int days = (int) (totalseconds / (24 * 60 * 60));
        int hours = (int) ((totalseconds % (24 * 60 * 60)) / (60 * 60));
        int minutes = (int) (((totalseconds % (24 * 60 * 60)) % (60 * 60)) / 60);
        int seconds = (int) (((totalseconds % (24 * 60 * 60)) % (60 * 60)) % 60);
        if (days > 0) {
            return "<font color='#fa7d00'>" + days + "</font>天<font color='#fa7d00'>" + hours + "</font>时<font color='#fa7d00'>" + minutes + "</font>分<font color='#fa7d00'>" + seconds + "</font>秒";
        } else if (hours > 0) {
            return "<font color='#fa7d00'>" + hours + "</font>时<font color='#fa7d00'>" + minutes + "</font>分<font color='#fa7d00'>" + seconds + "</font>秒";
        } else if (minutes > 0) {
            return "<font color='#fa7d00'>" + minutes + "</font>分<font color='#fa7d00'>" + seconds + "</font>秒";
        } else {
            return "<font color='#fa7d00'>" + seconds + "</font>秒";
        }
    }

    /**
     * 标准化日期格式
     *
     * @param input yyyy-MM-dd
     */
    public static String normalizeDate(String input) {

        String output = "";
        try {
            // Null or empty input skips parsing and returns an empty string; a ParseException is
            // printed and also yields an empty string. Most converters in this class share this
            // shape.
            if (!TextUtils.isEmpty(input)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // DateFormat.parse reads from the start and ignores trailing text, so an input
                // that also carries a time part still parses here and keeps only the date.
                Date inputdate = sdf.parse(input);
                sdf = new SimpleDateFormat(DateFormatUtils.outputDatePattern);
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 标准化日期格式
     *
     * @param input yyyy-MM-dd HH:mm:ss
     */
    public static String formatFullToDate(String input) {

        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {
                // Requires seconds in the input; a value with only hours and minutes fails to
                // parse and returns an empty string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date inputdate = sdf.parse(input);
                sdf = new SimpleDateFormat(DateFormatUtils.outputDatePattern);
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 转换日期格式
     *
     * @return outputFormat 格式的日期
     */
    public static String convertDateFormat(String input, String outputFormat) {
        String output = "";

        try {
            if (!TextUtils.isEmpty(input)) {
                // One formatter both parses and formats, so the input must already match
                // outputFormat; the call only normalizes it, for example adding leading zeros to
                // single-digit month or day fields.
                SimpleDateFormat sdf = new SimpleDateFormat(outputFormat);
                Date inputdate = sdf.parse(input);
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 判断日期是否超过7天
     *
     * @param lastDate 毫秒时间戳
     */
    public static boolean isOlderThanWeek(long lastDate) {

        boolean result = true;
        // A zero or negative timestamp counts as older than a week and returns true.
        if (lastDate > 0) {
            //和本地时间的比较
            Calendar calendar = Calendar.getInstance();
            Date date = new Date();
            calendar.setTime(date);
            long currentTimeStamp = calendar.getTimeInMillis();
            // Elapsed time is divided by 86400000 ms per day and truncated, so 6 days 23 hours
            // counts as 6 and returns false; a future timestamp gives a negative count and also
            // returns false.
            long result2 = (currentTimeStamp - lastDate) / 86400000;
            if (Integer.parseInt(String.valueOf(result2)) < 7) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 获取昨天的日期
     *
     * @return MM月dd日
     */
    public static String getYesterdayCn() {
        // One day is subtracted on a GMT+08:00 calendar, but the formatter below has no zone set,
        // so the text is rendered in the device's default time zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date d = calendar.getTime();
        SimpleDateFormat outbirthdayFormat = new SimpleDateFormat("MM月dd日");
        return outbirthdayFormat.format(d);
    }

    public static String toChineseYearMonth(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {

                // Date-only input; the day is parsed and then dropped, giving yyyy年MM月.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date inputdate = sdf.parse(input);

                sdf = new SimpleDateFormat("yyyy年MM月");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * MM-dd format
     */
    public static String toMonthDay(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {

                // A date-only input fails to parse here because the space and time fields are
                // missing, so it returns an empty string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date inputdate = sdf.parse(input);

                sdf = new SimpleDateFormat("MM-dd");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * yyyy-MM-dd HH:mm 转 MM-dd\nHH:mm
     */
    public static String toMonthDayTime(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date inputdate = sdf.parse(input);

                // The newline in the pattern is copied literally, putting the time on a second
                // line.
                sdf = new SimpleDateFormat("MM-dd\nHH:mm");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * yyyy-MM-dd HH:mm 转 yyyy-MM-dd
     */
    public static String toDateFromMinutes(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {

                // Inputs with seconds also parse, since the trailing :ss text is ignored; the time
                // part is then discarded.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date inputdate = sdf.parse(input);

                sdf = new SimpleDateFormat("yyyy-MM-dd");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转 HH:mm:ss
     */
    public static String toTimeOnly(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {

                // The date part must be present for parsing even though only the time is kept.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date inputdate = sdf.parse(input);

                sdf = new SimpleDateFormat("HH:mm:ss");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String toChineseDate(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {

                // Minute-precision input in, yyyy年MM月dd日 out; the time is discarded.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date inputdate = sdf.parse(input);

                sdf = new SimpleDateFormat("yyyy年MM月dd日");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String toChineseMonthDay(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date inputdate = sdf.parse(input);

                sdf = new SimpleDateFormat("MM月dd日");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }
    public static String toChineseMonthDayHour(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date inputdate = sdf.parse(input);

                // HH时 keeps the 24-hour hour and drops the minutes.
                sdf = new SimpleDateFormat("MM月dd日 HH时");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String toChineseYearMonthFromMinutes(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date inputdate = sdf.parse(input);

                sdf = new SimpleDateFormat("yyyy年MM月");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String getNowDateTime() {
        Date date = new Date(System.currentTimeMillis());
        // Current time at second precision in the default time zone, the layout the yyyy-MM-dd
        // HH:mm:ss parsers in this class accept.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 转换成mm精度
     *
     * @param input yyyy-MM-dd HH:mm:ss
     */
    public static String toMinutePrecision(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date inputdate = sdf.parse(input);

                // Seconds are truncated, not rounded: a time of 10:05:59 becomes 10:05.
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 标准化日期时间格式 yyyy-MM-dd HH:mm:ss
     *
     * @param input yyyy-MM-dd HH:mm:ss
     */
    public static String normalizeDateTime(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Parsing and reformatting with the same pattern pads fields to two digits and,
                // since parsing is lenient by default, rolls out-of-range values over, such as a
                // minute of 60 into the next hour.
                Date inputdate = sdf.parse(input);
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String toSlashDateTime(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date inputdate = sdf.parse(input);

                // Only the separators change, dashes to slashes.
                sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String toChineseDateTimeFull(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date inputdate = sdf.parse(input);

                // The pattern holds two spaces between the date and the time, and drops the
                // seconds.
                sdf = new SimpleDateFormat("yyyy年MM月dd日  HH时mm分");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * yyyy.MM.dd
     *
     * @param input yyyy/MM/dd HH:mm:ss
     */
    public static String toDotDate(String input) {
        String output = "";
        try {
            // The exact string 1900-01-01, after trimming, returns an empty string without
            // parsing; any other input must use slashes and include seconds.
            if (!TextUtils.isEmpty(input) && !input.trim().equals("1900-01-01")) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date inputdate = sdf.parse(input);

                sdf = new SimpleDateFormat("yyyy.MM.dd");
                output = sdf.format(inputdate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 返回月份的相对表示
     * [本月]、[1月]、[2月]...[12月]
     *
     * @param input yyyy-MM-dd HH:mm
     */
    public static String toMonthRelative(String input) {
        String output = "";
        try {
            if (!TextUtils.isEmpty(input)) {

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                //获取日历输出当前年度以及月份
                Calendar cal = Calendar.getInstance();
                int currentYear = cal.get(Calendar.YEAR);
                int currentMonth = cal.get(Calendar.MONTH) + 1;

                Date dstDate = sdf.parse(input);

                // Date.getYear() 从1900起算, getMonth() 从0起算
                if (dstDate.getYear() + 1900 == currentYear && dstDate.getMonth() + 1 == currentMonth) {
                    output = "本月";
                } else {
                    output = (dstDate.getMonth() + 1) + "月";
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 日期转换为秒
     *
     * @param input yyyy-MM-dd HH:mm:ss
     * @return long
     */
    public static long parseToSeconds(String input) {
        long result = 0;
        try {
            if (!TextUtils.isEmpty(input)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date inputdate = sdf.parse(input);
                // Date.getTime is milliseconds since the epoch; integer division by 1000 drops the
                // millisecond part, and empty or unparseable input returns 0.
                result = inputdate.getTime() / 1000;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
