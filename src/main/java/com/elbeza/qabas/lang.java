/*
 * Lets the user choose the app language and applies it when saveLang runs. The radio group
 * listener only records the choice in langCode. saveLang then stores it under the "lang"
 * preference key, passes it to functions_class.updateLanguage and closes the screen.
 */
package com.elbeza.qabas;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.preference.PreferenceManager;

import com.elbeza.qabas.helpers.LocalizationActivity;
import com.elbeza.qabas.helpers.functions_class;

public class lang extends LocalizationActivity {

    /**
     * Used as is when the user saves without changing the selection.
     */
    private String langCode = "ar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lang);
        final RadioGroup langGroup = findViewById(R.id.lang_change);
        langGroup.setOnCheckedChangeListener((group, checkedId) -> {

            // IDs other than the two handled leave langCode unchanged.
            int id = langGroup.getCheckedRadioButtonId();

            if (id == R.id.lang_arabic) {
                langCode = "ar";
            } else if (id == R.id.lang_english) {
                langCode = "en";
            }

        });

    }

    public void saveLang(View v) {
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        prefsEditor.putString("lang", langCode);
        // commit writes synchronously, so the value is stored before updateLanguage runs and the
        // activity finishes.
        prefsEditor.commit();
        functions_class.updateLanguage(this, this, langCode);
        finish();
    }
}
