/*
 * Starts NavFragmentActivity at once and finishes itself, so it never stays on screen or in the
 * back stack.
 */
package com.elbeza.qabas;

import android.content.Intent;
import android.os.Bundle;

import com.elbeza.qabas.helpers.LocalizationActivity;

/**
 * The launcher: opens the main window and closes.
 */
public class welcome_screen extends LocalizationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(welcome_screen.this, NavFragmentActivity.class));
        finish();
    }
}
