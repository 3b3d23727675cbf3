/*
 * Hosts a preference screen loaded from root_preferences inside its own layout, with a toolbar
 * whose up arrow closes the activity.
 */
package com.elbeza.qabas;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.elbeza.qabas.databinding.SettingsActivityBinding;
import com.elbeza.qabas.helpers.LocalizationActivity;

/**
 * The hashtag, its position, the tags and the random characters that functions_class.getSettings
 * reads from the default preferences.
 */
public class settings extends LocalizationActivity {
    SettingsActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.topAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // only on a first start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settings, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // rootKey is null here because the activity creates the fragment without arguments, so
            // the whole root_preferences screen is shown.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }
    }
}
