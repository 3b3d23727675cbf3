package com.elbeza.qabas;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.elbeza.qabas.databinding.QabasEditorBinding;
import com.elbeza.qabas.helpers.LocalizationActivity;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

public class editor extends LocalizationActivity {

    View view;
    Dialog dialog = null;

    public String langid;
    public String bayanid;
    public String hijri_date, bayan_date, forum_n, bayan_title, bayan_content, bayan_time;

    private String finalHtmlText = "";
    private int mDefaultColor = Color.BLACK;
    private String color_id = "1";

    public static String bayan_id_confirmed, bayan_lang_confirmed, bayan_part_confirmed;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private RichEditor mEditor;
    QabasEditorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QabasEditorBinding.inflate(getLayoutInflater());
        setContentView(view = binding.getRoot());
        setSupportActionBar(binding.topAppBar);

        //get info from intent
        Bundle extras = getIntent().getExtras();
        // Without extras the activity closes before any editor listener is attached.
        if (extras == null || extras.isEmpty()) {
            finish();
            return;
        }
        bayan_title = extras.getString("title");
        bayanid = extras.getString("bayan_id");
        langid = extras.getString("langid");
        bayan_date = extras.getString("bayan_date");
        hijri_date = extras.getString("bayan_hijri");
        bayan_time = extras.getString("bayan_time");
        forum_n = extras.getString("post_forum");
        bayan_content = extras.getString("data");
        //set the bayan title in the appbar toolbar
        if (bayan_title != null) binding.topAppBar.setTitle(bayan_title);
        //-------------------------------------------------init editor & done----------------------------------------------------------------------
        mEditor = binding.partBayan;
        mEditor.setEditorFontSize(18);
        mEditor.setPadding(5, 5, 5, 5);

        //if the language is rtl then direct it to main_rtl.css
        if (langid.equals("ar") || langid.equals("fa") || langid.equals("ku") || langid.equals("li"))
            mEditor.loadCSS("file:///android_asset/styles/main_rtl.css");
        else mEditor.loadCSS("file:///android_asset/styles/main_ltr.css");

        //add placeholder
        mEditor.setPlaceholder(getString(R.string.bayan_quote));
        //editor on change listener to get text content
        mEditor.setOnTextChangeListener(text -> finalHtmlText = text);

        findViewById(R.id.action_undo).setOnClickListener(v -> mEditor.undo());

        findViewById(R.id.action_redo).setOnClickListener(v -> mEditor.redo());

        findViewById(R.id.action_bold).setOnClickListener(v -> mEditor.setBold());

        findViewById(R.id.action_italic).setOnClickListener(v -> mEditor.setItalic());

        findViewById(R.id.action_underline).setOnClickListener(v -> mEditor.setUnderline());

        // Both pickers use the same preference name, so they share saved picker state.
        binding.actionTxtColor.setOnClickListener(v -> new ColorPickerDialog.Builder(this)
                .setTitle(getString(R.string.selectColor_))
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getString(R.string.select_), (ColorEnvelopeListener) (envelope, fromUser) -> {
                    // mDefaultColor is shared with the background picker, so the last pick from
                    // either dialog wins. Only the text-colour button shows the chosen colour.
                    mDefaultColor = envelope.getColor();
                    binding.actionTxtColor.setBackgroundColor(envelope.getColor());
                    mEditor.setTextColor(mDefaultColor);
                }).setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss()).attachAlphaSlideBar(true).attachBrightnessSlideBar(true)
                .setBottomSpace(12).show());

        binding.actionBgColor.setOnClickListener(v -> new ColorPickerDialog.Builder(this)
                .setTitle(getString(R.string.selectColor_))
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getString(R.string.select_), (ColorEnvelopeListener) (envelope, fromUser) -> {
                    mDefaultColor = envelope.getColor();
                    mEditor.setTextBackgroundColor(mDefaultColor);
                }).setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss()).attachAlphaSlideBar(true).attachBrightnessSlideBar(true)
                .setBottomSpace(12).show());

        binding.topAppBar.setOnMenuItemClickListener(item -> {

            if (item.getItemId() == R.id.get_bayan_jpg) {
                //verify the quoted part when the get_bayan_jpg item is pressed
                try {
                    // This counts characters of the HTML string, tags included. For example,
                    // "<b>abc</b>" has 10 characters but only 3 are visible.
                    if (finalHtmlText.length() < 20) {
                        Toast.makeText(this, getString(R.string.quote_letter_error_msg), Toast.LENGTH_LONG).show();
                    } else {
                        // doInBackground returns null, so all comparison work runs in
                        // onPostExecute on the UI thread.
                        new GetBayangraph().execute();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        });


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.editor_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation asks for confirmation and finishes only on "yes".
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert).setTitle(getString(R.string.close_app)).setMessage(getString(R.string.do_you_want_close_app)).setPositiveButton(getString(R.string.yes), (dialog, which) -> finish()).setNegativeButton(getString(R.string.no), null).show();
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void onClick(View view) {
        view.getId();
    }

    public String strip_tags(String html) {
        // FROM_HTML_MODE_LEGACY needs API 24. Older devices fall back to the single-argument form.
        // toString drops all spans.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        return Html.fromHtml(html).toString();
    }

    private String replace_all(String str) {
        // Both the quote and the full text go through this same normalisation, so removed
        // characters (whitespace, punctuation, the listed Arabic ranges, custom markers, domain
        // suffixes) are ignored on both sides. Changing it changes what counts as a match. The
        // editor writes repeated and trailing spaces as &nbsp;, which \s does not cover.
        return str.replaceAll("[\\x{064B}-\\x{065B}]|[\\x{0600}-\\x{061F}]|[\\x{063B}-\\x{063F}]|[\\x{066A}-\\x{06FF}]|([_\\-ـ,.?؟:/{}\\[\\]﴿﴾])|\\s|\\x{00A0}|\\r?\\n|\\r|\\p{P}|<s-aya>|<e-aya>|<s-hadith>|<e-hadith>|<s-color color=\"(.{0,10})\">|<e-color>|<br>|[(){}\\[\\]<>?~!\\\\\"=+/:#]|\\.com|\\.org|\\.net|\\.site", "");
    }

    private class GetBayangraph extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.loadingPage.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(String out) {
            super.onPostExecute(out);
            binding.loadingPage.setVisibility(View.GONE);
            // Html.fromHtml decodes entities first, and strip_tags parses the result again, so
            // entity-encoded markup such as &lt;br&gt; is removed as a tag rather than kept as
            // text.
            String quote = replace_all(strip_tags(Html.fromHtml(finalHtmlText).toString()));
            // Missing content becomes empty, so no quote can match it.
            if (bayan_content == null) {
                bayan_content = "";
            }
            String post = replace_all(strip_tags(Html.fromHtml(bayan_content).toString()));
            // create a Pattern object; the quoted part is matched literally
            Pattern r = Pattern.compile(".*?(" + Pattern.quote(quote) + ").*?");
            // now create a matcher object
            Matcher m = r.matcher(post);
            Log.d("bayan: ", finalHtmlText);
            Log.d("quote: ", quote);
            Log.d("post: ", post);
            // The length is checked again here because this task can be started without the menu
            // check. A quote with nothing left after normalisation would match any post.
            if (m.matches() && !quote.isEmpty() && finalHtmlText.length() >= 20) {
                Log.d("bayan: ", m.group(1));
                String bayanDates;
                //bayan date not empty continue
                if (bayan_date != null && !bayan_date.equals("") && !bayan_date.equals("null") && !bayan_date.isEmpty()) {
                    // A literal "null" string is treated as missing, the same as null or empty.
                    hijri_date = hijri_date != null && !hijri_date.equals("") && !hijri_date.equals("null") && !hijri_date.isEmpty() ? hijri_date : "";
                    bayan_time = bayan_time != null && !bayan_time.equals("") && !bayan_time.equals("null") && !bayan_time.isEmpty() ? bayan_time : "";
                    // For example, a date of "d", no hijri date and a time of "t" give "d /  / t".
                    bayanDates = bayan_date + " / " + hijri_date + " / " + bayan_time;
                } else bayanDates = getString(R.string.old_bayan);

                Intent resultIntent = new Intent(editor.this, result.class);
                //put the bayan info in the intent to use it in the result activity
                resultIntent.putExtra("langid", langid);
                resultIntent.putExtra("bayan_id", bayanid);
                resultIntent.putExtra("title", bayan_title);
                resultIntent.putExtra("bayan_dates", bayanDates);
                resultIntent.putExtra("post_forum", forum_n);

                // The raw HTML of the quote is passed on, not the normalised text.
                resultIntent.putExtra("data", finalHtmlText);
                //start the new intent
                startActivity(resultIntent);
                // These static fields let other code read the last accepted quote. They are set
                // only after a match and are cleared on a mismatch.
                bayan_id_confirmed = bayanid;
                bayan_lang_confirmed = langid;
                bayan_part_confirmed = finalHtmlText;

            } else {
                // Posting defers this block until the current onPostExecute call has returned.
                mHandler.post(() -> {
                    bayan_id_confirmed = null;
                    bayan_lang_confirmed = null;
                    bayan_part_confirmed = null;
                    binding.loadingPage.setVisibility(View.GONE);
                    Toast.makeText(editor.this, getString(R.string.confirm_quote), Toast.LENGTH_LONG).show();
                });

            }


        }


        @Override
        protected String doInBackground(String... params) {
            return null;
        }

    }

    @Override
    public void onBackPressed() {
        // Back asks the same confirmation as up navigation, and the activity finishes only on
        // "yes".
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert).setTitle(getString(R.string.close_app)).setMessage(getString(R.string.do_you_want_close_app)).setPositiveButton(getString(R.string.yes), (dialog, which) -> finish()).setNegativeButton(getString(R.string.no), null).show();
    }

}
