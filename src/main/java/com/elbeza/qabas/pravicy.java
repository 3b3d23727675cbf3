/*
 * Shows a fixed screen from the activity_pravicy layout with its own toolbar as the action bar,
 * and closes itself when the toolbar's up arrow is pressed.
 */
package com.elbeza.qabas;

import android.os.Bundle;

import com.elbeza.qabas.helpers.LocalizationActivity;

/**
 * Shows the app's privacy policy.
 */
public class pravicy extends LocalizationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pravicy);
        setSupportActionBar(findViewById(R.id.topAppBar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
