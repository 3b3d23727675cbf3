/*
 * Base activity whose constructor passes itself to LocaleUtils.updateConfiguration, so this runs
 * before onCreate of any subclass.
 */
package com.elbeza.qabas.helpers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class LocalizationActivity extends AppCompatActivity {
    public LocalizationActivity() {
        LocaleUtils.updateConfiguration(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
