package com.elbeza.qabas;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.elbeza.qabas.helpers.LocalizationActivity;
import com.elbeza.qabas.helpers.static_values;

/**
 * Shown in place of the main screen when the remote stop flag is at or above this build's
 * version code.
 */
public class NoSupport extends LocalizationActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_support);
    }
    /**
     * Click handler that opens static_values.google_play. Unlike the other links, it has no
     * fallback address.
     */
    public void getLatest(View v){
        Uri uri = Uri.parse(static_values.google_play);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
