/*
 * Connectivity helpers for screens that need the network. isConnected first checks that an active
 * network exists and is up, then narrows the answer to Wi-Fi or mobile data. buildDialog prepares
 * a no-internet alert that the caller must still show. The nested BaseActivity installs a default
 * uncaught-exception handler that only logs.
 */
package com.elbeza.qabas.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.elbeza.qabas.R;

public class check_network {


    public static boolean isConnected(Context context) {

        boolean connected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // A missing ConnectivityManager or no active network yields false here and skips the
        // checks below.
        connected = nInfo != null && nInfo.isConnectedOrConnecting();

        // only count wifi or mobile connections
        if (connected) {


            // Reset so that only a Wi-Fi or mobile network can make the result true; a device
            // online through Ethernet alone returns false.
            connected = false;
            if (connectivityManager != null) {

                NetworkInfo infoWifi = connectivityManager.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI);
                NetworkInfo infoMobile = connectivityManager.getNetworkInfo(
                        ConnectivityManager.TYPE_MOBILE);

                if (
                        infoMobile != null &&
                                infoMobile.isConnectedOrConnecting())
                    connected = true;
                if (infoWifi != null &&
                        infoWifi.isConnectedOrConnecting())
                    connected = true;

            }

        }
        return connected;
    }

    public static AlertDialog.Builder buildDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(c.getString(R.string.No_internet));
        builder.setMessage(c.getString(R.string.No_internet_msg1));


        // The OK button shows a toast repeating the no-internet title, and AlertDialog closes the
        // dialog on its own.
        builder.setPositiveButton(c.getString(R.string.Ok_btn), (dialog, which) -> Toast.makeText(c, c.getString(R.string.No_internet), Toast.LENGTH_LONG).show());


        return builder;
    }

    public class BaseActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The handler is process-wide and is replaced on each onCreate; it logs the message
            // under a tag built from the third stack frame of the handling thread.
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    Log.e("Error" + Thread.currentThread().getStackTrace()[2], e.getLocalizedMessage());
                }
            });
        }

    }
}
