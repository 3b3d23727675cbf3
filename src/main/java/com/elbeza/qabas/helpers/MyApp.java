/*
 * Application class that runs once per process before any activity. It applies the saved language
 * and country through LocaleUtils, then sets AppCompat's default night mode from the "darkmode"
 * preferences; attachBaseContext installs MultiDex first.
 */
package com.elbeza.qabas.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.util.Locale;

public class MyApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        Locale locale;

        locale = new Locale(LocaleUtils.getPrefLangCode(this), LocaleUtils.getPrefCountryCode(this));

        LocaleUtils.setLocale(locale);
        LocaleUtils.updateConfiguration(this, getResources().getConfiguration());

        // set dark mode on or off from the saved preference
        SharedPreferences sp = getSharedPreferences("darkmode", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEdit = getSharedPreferences("darkmode", Context.MODE_PRIVATE).edit();
        // On first launch the flag is seeded with "0", so light mode is the default.
        if (!sp.contains("is_dark")) {
            prefsPrivateEdit.putString("is_dark", "0");
            prefsPrivateEdit.apply();
        }
        // The flag is stored as a string; only "1" selects dark mode, and a non-numeric value
        // would throw here.
        int is_dark_mode = Integer.parseInt(sp.getString("is_dark", "0"));

        if (is_dark_mode == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
