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
     * This is saved as "ar" if the user never changes the selection.
     */
    private String lang_c = "ar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lang);
        final RadioGroup gruppe = findViewById(R.id.lang_change);
        gruppe.setOnCheckedChangeListener((group, checkedId) -> {

            // IDs other than the two handled leave lang_c unchanged.
            int id = gruppe.getCheckedRadioButtonId();

            if (id == R.id.lang_arabic) {
                lang_c = "ar";
            } else if (id == R.id.lang_english) {
                lang_c = "en";
            }

        });

    }

    public void saveLang(View v) {
        SharedPreferences.Editor ps = PreferenceManager.getDefaultSharedPreferences(this).edit();
        ps.putString("lang", lang_c);
        // commit writes synchronously, so the value is stored before the language update and
        // finish.
        ps.commit();
        functions_class.updateLanguage(this, this, lang_c);
        finish();
    }
}
