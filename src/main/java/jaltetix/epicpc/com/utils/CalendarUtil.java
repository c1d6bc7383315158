/*
 * Reads the device's calendar provider to choose a calendar id, and formats or parses clock times
 * in the default time zone and locale. Every method is static and independent, with no shared
 * state. getTimeDifference reads strings in the pattern getCurrentTime writes, and
 * getTimeFromDateTimeString reads the pattern getCurrentDate writes.
 */
package jaltetix.epicpc.com.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalendarUtil {

    public static int getPrimaryCalendarId(Context context) {
        // The order here fixes the cursor indexes read below: 0 is _ID, 2 is the display name and
        // 4 is IS_PRIMARY.
        String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.OWNER_ACCOUNT,
                CalendarContract.Calendars.IS_PRIMARY
        };
        ContentResolver cr = context.getContentResolver();
        // With no selection, arguments or sort order, every calendar the resolver exposes comes
        // back in the provider's default order.
        Cursor cursor = cr.query(CalendarContract.Calendars.CONTENT_URI,
                projection,
                null,
                null,
                null);
        // Returned only when the cursor has no rows.
        int idcal = 1;
        if (cursor.moveToFirst()) {
            String calName;
            String calID;
            Long id;
            do {
                calName = cursor.getString(2);
                id = cursor.getLong(0);
                calID = cursor.getString(4);
                // IS_PRIMARY is read as text and the first row equal to "1" wins; for rows (3,
                // "0") then (7, "1"), 7 is returned and later rows are not read.
                if (calID.equals("1")) {
                    idcal = id.intValue();
                    cursor.close();
                    return idcal;
                }
                Log.e("Calendar Id : ", id + " : " + calName + " : " + calID);
            } while (cursor.moveToNext());
            // no primary calendar found: fall back to the last one listed
            cursor.close();
            // id is non-null here because the loop body ran at least once.
            return id.intValue();
        }
        cursor.close();
        return idcal;
    }

    public static String getCurrentTime() {
        SimpleDateFormat sdf;
        TimeZone timeZone;
        String DateToStr = "";

        Date cal;

        timeZone = TimeZone.getDefault();
        cal = Calendar.getInstance(timeZone).getTime();
        // Twelve-hour clock with a marker, so 14:05 becomes "02:05 PM"; the marker text follows
        // the default locale.
        sdf = new SimpleDateFormat("hh:mm a");
        sdf.setTimeZone(timeZone);
        DateToStr = sdf.format(cal);

        return DateToStr;
    }

    public static String getCurrentDate() {
        SimpleDateFormat sdf;
        TimeZone timeZone;
        String DateToStr = "";

        Date cal;

        timeZone = TimeZone.getDefault();
        cal = Calendar.getInstance(timeZone).getTime();
        sdf = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
        sdf.setTimeZone(timeZone);
        DateToStr = sdf.format(cal);

        return DateToStr;
    }

    public static String getCurrentDateScanOrder() {
        SimpleDateFormat sdf;
        TimeZone timeZone;
        String DateToStr = "";

        Date cal;

        timeZone = TimeZone.getDefault();
        cal = Calendar.getInstance(timeZone).getTime();
        // Twenty-four-hour fields run from largest to smallest, so 14:05:09 prints as "14:05:09"
        // and strings of this form sort in time order.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(timeZone);
        DateToStr = sdf.format(cal);

        return DateToStr;
    }

    /**
     * this method is used to find time difference.
     *
     * @param t1 string format "09:30 AM"
     * @param t2 string format "10:30 AM"
     * @return t2 minus t1 in milliseconds, or 0 if either cannot be parsed
     */
    public static long getTimeDifference(String t1, String t2) {
        // Both times parse onto the same day, so only the clock matters: "09:30 AM" to "10:30 AM"
        // gives 3600000, and swapping them gives -3600000. A failed parse also yields 0, which
        // looks the same as two equal times.
        SimpleDateFormat format = new SimpleDateFormat("hh:mm a");
        Date riqDate = null, apptModifiedDate = null;
        try {
            riqDate = format.parse(t1);
            apptModifiedDate = format.parse(t2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (apptModifiedDate != null && riqDate != null) {
            return apptModifiedDate.getTime() - riqDate.getTime();
        } else {
            return 0L;
        }
    }

    public static String getTimeFromDateTimeString(String sDate) {
        SimpleDateFormat _24HourSDF = null, _12HourSDF = null;
        Date _24HourDt = null;
        String _12HourTime = "";
        try {
            // Input must carry the full date and time in the form getCurrentDate writes, and only
            // the time part is kept, so a string ending "02:05 PM" returns "02:05 PM"; a failed
            // parse returns the empty string.
            _24HourSDF = new SimpleDateFormat("MM/dd/yyyy hh:mm a");
            _24HourDt = _24HourSDF.parse(sDate);
            _24HourSDF = new SimpleDateFormat("MM/dd/yyyy");
            _12HourSDF = new SimpleDateFormat("hh:mm a");
            _12HourTime = _12HourSDF.format(_24HourDt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return _12HourTime;
    }
}
