/*
 * Formats the current time or a Unix timestamp as English date strings; each method also sets the
 * JVM default locale to en_US before formatting.
 */
package com.elbeza.qabas.helpers;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class convert_class {


    public String getDate(long seconds)
    {
        Locale.setDefault(new Locale("en", "US"));
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);

        // The input is in seconds, so it is scaled to milliseconds; 1 gives 1970-01-01 00:00:01
        // UTC, printed in the default time zone.
        calendar.setTimeInMillis(seconds * 1000);
        return DateFormat.format("dd-MM-yyyy HH:mm:ss", calendar).toString();

    }

    public String getSingleDate( )
    {
        Locale.setDefault(new Locale("en", "US"));
        SimpleDateFormat fmt = new SimpleDateFormat("dd_MM_yyyy", Locale.ENGLISH);

    return fmt.format(new Date());

    }


    public String getTime( )
    {

        Locale.setDefault(new Locale("en", "US"));

        SimpleDateFormat fmt = new SimpleDateFormat("HH_mm_ss_SSS", Locale.ENGLISH);

        return fmt.format(new Date());

    }


}
