/*
 * Static helpers that format, parse and compare date strings with SimpleDateFormat in the US
 * locale, plus Calendar shortcuts for the current year, month and day. format, reformat, parse and
 * formatTimeOrDate catch any exception, print it and return null, and compareDates returns 0 on a
 * parse failure, so callers check results rather than expect a throw. Each call builds its own
 * formatter, so no formatter state is shared between calls.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatNow(String format){
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        return dateFormat.format(date);
    }

    /**
     * Strips every hyphen and keeps the first ten remaining characters; if fewer than ten remain,
     * substring throws StringIndexOutOfBoundsException.
     */
    public static String trimToDate(String date){
        return date.replace("-","").substring(0,10);
    }

    public static String format(String format, Date date){
        String d = null;
        try {
             d = new SimpleDateFormat(format, Locale.US).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String reformat(String format, String to, String dateTime){
        String d = null;
        try {
            Date date = new SimpleDateFormat(format, Locale.US).parse(dateTime);
            d = format(to, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String formatWeekday(String format, String dateTime){
        return reformat(format, "EEE, dd MMM", dateTime);
    }

    public static String formatTimeOrDate(String format, String dateTime){
        String str = null;
        try {
            Date date = parse(format, dateTime);

            // Zeroing HOUR_OF_DAY as well as HOUR fixes the value at midnight whatever the AM/PM
            // field held, giving the start of today in the default time zone.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            Date today = new Date(calendar.getTimeInMillis());

            calendar.setTime(date);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            date.setTime(calendar.getTimeInMillis());

            // A value from today or later returns its tail from two characters before the last
            // colon, so a value ending in 14:05 gives 14:05; earlier days get the weekday form. A
            // null parse result or a string with no colon throws here or above, and the catch
            // returns null.
            if (date.compareTo(today) >= 0) {
                str = dateTime.substring(dateTime.lastIndexOf(":") - 2, dateTime.length());
            } else {
                str =  formatWeekday(format, dateTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static Date parse(String format, String dateTime){
        Date date = null;
        try {
            date = new SimpleDateFormat(format, Locale.US).parse(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }



    public static String formatDate(String format, int year, int month, int day){
        return format(format, createDate(year, month, day));
    }

    /**
     * Only year, month and day are set, so the result keeps the current hour, minute, second and
     * millisecond; month is zero-based, as in Calendar.
     */
    public static Date createDate(int year, int month, int day){
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return new Date(calendar.getTimeInMillis());
    }

    public static long toMillis(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    public static int currentYear(){
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Zero-based: January is 0.
     */
    public static int currentMonth(){
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH);
    }

    public static int currentDay(){
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

   /**
    * Returns a negative, zero or positive value as d1 is before, equal to or after d2; a parse
    * failure also returns 0, the same as for equal dates.
    */
   public static int compareDates(String d1, String d2, String format){

       SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);

       int result = 0;
       try {

           Date date1 = sdf.parse(d1);
           Date date2 = sdf.parse(d2);

           result = date1.compareTo(date2);


       } catch (ParseException e) {

           e.printStackTrace();
       }

       return result;
   }
}
