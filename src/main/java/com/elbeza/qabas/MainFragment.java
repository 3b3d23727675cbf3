/*
 * Lets the user paste a forum post link, pick a language and fetch that post as JSON, then opens
 * the editor activity with the post's fields and records the link in a short history. onCreateView
 * restores the history from SharedPreferences, fills the language dropdown and wires the fetch
 * button, which parses the post id from the link and starts GetBayan. GetBayan fills the
 * fragment's public string fields on a worker thread, and onPostExecute reads them to build the
 * editor Intent. The host activity must implement FragmentAlistener or onAttach throws.
 */
package com.elbeza.qabas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.elbeza.qabas.databinding.MainWindowBinding;
import com.elbeza.qabas.helpers.Clearbbcode;
import com.elbeza.qabas.helpers.HttpHandler;
import com.elbeza.qabas.helpers.check_network;
import com.elbeza.qabas.helpers.static_values;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment {

    private FragmentAlistener listener;
    private View myView;
    Context context;
    MainWindowBinding binding;
    /**
     * Bound to the main looper so that doInBackground can post view updates to the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * HISTORY is the preference key and SHARED_PREFS_FILE the preferences file; onCreateView and
     * addHistory both use them, so they must stay in step.
     */
    private String HISTORY = "history";
    private String SHARED_PREFS_FILE = "qabadHistory";
    private ArrayList<String> currentHistory;
    /**
     * Set by doInBackground and read by onPostExecute, which carries them into the editor Intent.
     */
    public String bayanid, langid;
    public String bayan_title, bayan_date, hijri_date, bayan_time, bayan_content, forum_n;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the binding is inflated, so it is already on when the layout loads its
        // drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        binding = MainWindowBinding.inflate(getLayoutInflater(), container, false);
        myView = binding.getRoot();
        context = myView.getContext();

        // Called on every view creation, before any fetch can be started from this view.
        new static_values().getRemoteConfig();
        if (currentHistory == null) {
            currentHistory = new ArrayList<>();
        }
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);

        // With no stored value, the default is a serialized empty list, so a first run
        // deserializes to an empty history; on IOException the earlier list is kept.
        try {
            currentHistory = (ArrayList<String>) ObjectSerializer.deserialize(sharedPrefs.getString(HISTORY, ObjectSerializer.serialize(new ArrayList<String>())));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Entries are stored as "link|title", so replacing each bar with a newline shows link and
        // title on separate lines, with a dashed line between entries.
        binding.history.setText(TextUtils.join("\n----------------\n", currentHistory).replaceAll("\\|", "\n"));

        String[] languages={getString(R.string.arabic),
                getString(R.string.english),
                getString(R.string.Farsi),
                getString(R.string.Turkish),
                getString(R.string.French),
                getString(R.string.Malay),
                getString(R.string.Kiswahili),
                getString(R.string.Russian),
                getString(R.string.Deutsh),
                getString(R.string.Italian),
                getString(R.string.Spanish),
                getString(R.string.Kurdish),
                getString(R.string.Dutch),
                getString(R.string.Norwegian),
                getString(R.string.Chinese),
                getString(R.string.Hebrew)};
        // The order of languages sets the dropdown order, and each label needs a matching key in
        // langMap.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context,R.layout.spinner_dropdown_layoutxml,languages);
        // The closed field and the open dropdown use different item layouts.
        adapter.setDropDownViewResource(R.layout.spinner_checktext_layout);
        binding.bayangraphLang.setAdapter(adapter);

        binding.getBayanJpg.setOnClickListener((View v) ->
        {
            try {
                // The link field is looked up on the root view rather than through the binding.
                TextInputEditText bayanLink = myView.findViewById(R.id.bayan_link);
                String link = bayanLink.getText().toString();
                // matches() needs the whole link to match; group 2 is the digits after the first
                // "p=" followed by a digit, e.g. "showthread.php?p=12345&x=1" gives "12345".
                Pattern pat = Pattern.compile(".*?(p=)(\\d+).*?");
                Matcher mat = pat.matcher(link);
                if (mat.matches()) {
                    String id = mat.group(2);
                    Map<String, String> langMap = new HashMap<>();
                    langMap.put(getString(R.string.arabic), "ar");
                    langMap.put(getString(R.string.english), "en");
                    langMap.put(getString(R.string.Farsi), "fa");
                    langMap.put(getString(R.string.Turkish), "tu");
                    langMap.put(getString(R.string.French), "fr");
                    langMap.put(getString(R.string.Malay), "mc");
                    langMap.put(getString(R.string.Kiswahili), "sw");
                    langMap.put(getString(R.string.Russian), "ru");
                    langMap.put(getString(R.string.Deutsh), "de");
                    langMap.put(getString(R.string.Italian), "it");
                    langMap.put(getString(R.string.Spanish), "es");
                    langMap.put(getString(R.string.Kurdish), "ku");
                    langMap.put(getString(R.string.Dutch), "ln");
                    langMap.put(getString(R.string.Norwegian), "no");
                    langMap.put(getString(R.string.Chinese), "zh");
                    langMap.put(getString(R.string.Hebrew), "li");
                    // The key is the visible dropdown text, so these labels must match languages
                    // exactly. The short codes are sent as the lang parameter.
                    String lang = langMap.get(binding.bayangraphLang.getText().toString());
                    // Without a language from the list nothing is fetched, as with a wrong link.
                    if (lang == null) {
                        // An error shown on the dropdown itself, with focus moved there, so the
                        // user sees which field is missing.
                        binding.bayangraphLang.setError(getString(R.string.choose_lang));
                        binding.bayangraphLang.requestFocus();
                    } else
                        new GetBayan().execute(lang, id);
                } else {
                    // A link with no "p=" and digits stops here, before any network call.
                    bayanLink.setError(getString(R.string.be_sure_url_is_correct));
                    bayanLink.requestFocus();
                }
            } catch (Exception e) {
                // Any exception in the handler is printed and the click otherwise has no effect.
                e.printStackTrace();
            }
        });

        return myView;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach( Context context) {
        super.onAttach(context);


        // The host is checked here so a missing interface fails as soon as the fragment attaches.
        if (context instanceof FragmentAlistener) {
            listener = (FragmentAlistener) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement FragmentAlistener");

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to a departed activity.
        listener = null;
    }

    public void addHistory(String input) {
        if (currentHistory == null)
            currentHistory = new ArrayList<>();
        // Once the list holds more than 10 entries it is emptied before adding, so it grows to 11
        // and then restarts at 1.
        if (currentHistory.size() > 10)
            currentHistory.clear();

        currentHistory.add(input);
        SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
        try {
            // The whole list is serialized into one string; if serialization fails, apply below
            // still commits the editor, without the new value.
            prefsEditor.putString(HISTORY, ObjectSerializer.serialize(currentHistory));
        } catch (IOException e) {
            e.printStackTrace();
        }
        prefsEditor.apply();
    }

    /**
     * The task's String result is always null; the outcome is passed through bayan_content and the
     * other fields instead.
     */
    private class GetBayan extends AsyncTask<String, String, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // drop content of an earlier request so a failed one does not reopen it
            bayan_content = null;
            binding.loadingPage.setVisibility(View.VISIBLE);
            binding.bayangraphError.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... arg) {
            // Argument order must match execute(lang, id) in the click handler.
            langid = arg[0];
            bayanid = arg[1];

            if (check_network.isConnected(context)) {
                HttpHandler httpHandler = new HttpHandler();

                // A null URL gets a default here, and the default is kept in the shared static
                // field for later calls.
                if (static_values.json_url == null)
                    static_values.json_url = "https://api.example/db_update/qabas.php";
                // Making a request to url and getting response
                String jsonStr = httpHandler.makeServiceCall(static_values.json_url + "?p=" + bayanid + "&lang=" + langid);
                if (jsonStr != null) {
                    try {


                        // getString throws JSONException for a missing key, which ends in the
                        // catch below with bayan_content still null.
                        JSONObject jsonObj_p = new JSONObject(jsonStr);
                        // A JSON null in post_data_search comes back from getString as the text
                        // "null", which marks a post the server could not supply.
                        if (jsonObj_p.getString("post_data_search").equals("null")) {
                            mHandler.post(() -> {
                                binding.loadingPage.setVisibility(View.GONE);
                                binding.bayangraphTextError.setText(getString(R.string.error_get_bayan));
                                binding.bayangraphError.setVisibility(View.VISIBLE);
                            });
                            return null;
                        }
                        bayan_title = jsonObj_p.has("title") ? jsonObj_p.getString("title") : "";
                        // Arabic posts carry their dates in the main response; any other language
                        // needs a second, date-only request with elang.
                        if (!langid.equals("ar")) {
                            // dates come from a separate request in the chosen language
                            String dateStr = httpHandler.makeServiceCall(static_values.json_url + "?p=" + bayanid + "&dateonly&elang=" + langid);
                            // When the date request returns null, the three date fields stay
                            // empty rather than keep an earlier post's dates.
                            bayan_date = hijri_date = bayan_time = "";
                            if (dateStr != null) {
                                JSONObject jsonObj_d = new JSONObject(dateStr);
                                bayan_date = jsonObj_d.has("bayan_date_txt") ? jsonObj_d.getString("bayan_date_txt") : "";
                                hijri_date = jsonObj_d.has("bayan_hijri") ? jsonObj_d.getString("bayan_hijri") : "";
                                bayan_time = jsonObj_d.has("bayan_date_time") ? jsonObj_d.getString("bayan_date_time") : "";
                            }

                        } else {
                            // Missing date keys give empty strings rather than exceptions.
                            bayan_date = jsonObj_p.has("bayan_date_txt") ? jsonObj_p.getString("bayan_date_txt") : "";
                            hijri_date = jsonObj_p.has("bayan_hijri") ? jsonObj_p.getString("bayan_hijri") : "";
                            bayan_time = jsonObj_p.has("bayan_date_time") ? jsonObj_p.getString("bayan_date_time") : "";
                        }
                        forum_n = jsonObj_p.has("post_forum") ? jsonObj_p.getString("post_forum") : "";
                        // Assigned last, so it is non-null only when every earlier step of parsing
                        // has succeeded; onPostExecute relies on this.
                        bayan_content = jsonObj_p.has("post_data_search") ? jsonObj_p.getString("post_data_search") : "";


                    } catch (final JSONException e) {
                        // Parse errors are logged and shown as a fetch error, not a network error.
                        Log.e("json ditailsactivity : ", e.getMessage());
                        mHandler.post(() -> {
                            binding.loadingPage.setVisibility(View.GONE);
                            binding.bayangraphTextError.setText(getString(R.string.error_get_bayan));
                            binding.bayangraphError.setVisibility(View.VISIBLE);
                        });

                    }
                } else
                    mHandler.post(() -> {
                        binding.loadingPage.setVisibility(View.GONE);
                        binding.bayangraphTextError.setText(getString(R.string.no_internet));
                        binding.bayangraphError.setVisibility(View.VISIBLE);
                    });
            } else mHandler.post(() -> {
                binding.loadingPage.setVisibility(View.GONE);
                binding.bayangraphTextError.setText(getString(R.string.no_internet));
                binding.bayangraphError.setVisibility(View.VISIBLE);
            });
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // The loader is hidden here on every path, including the error paths that already hid
            // it.
            binding.loadingPage.setVisibility(View.GONE);
            if (bayan_content != null) {
                // The converted text replaces bayan_content before it goes into the Intent as
                // "data".
                bayan_content = Clearbbcode.convert(bayan_content);
                Intent editorIntent = new Intent(context, editor.class);
                editorIntent.putExtra("langid", langid);
                editorIntent.putExtra("bayan_id", bayanid);
                editorIntent.putExtra("title", bayan_title);
                editorIntent.putExtra("bayan_date", bayan_date);
                editorIntent.putExtra("bayan_hijri", hijri_date);
                editorIntent.putExtra("bayan_time", bayan_time);
                editorIntent.putExtra("post_forum", forum_n);
                editorIntent.putExtra("data", bayan_content);
                // A null post_url gets a default, which is kept in the shared static field for
                // later calls.
                if (static_values.post_url == null)
                    static_values.post_url = "showthread.php?p=";



                // The history entry has the form "forum/showthread.php?p=12345|Title"; the bar is
                // what onCreateView splits on for display.
                addHistory(static_values.official_montada+"/"+static_values.post_url+bayanid+"|"+bayan_title);

                // The history is saved before the editor starts, so a failed start still keeps the
                // entry.
                startActivity(editorIntent);

            } else {
                // Error text was already posted from doInBackground, so this branch only clears
                // the content and hides the loader.
                mHandler.post(() -> {
                    bayan_content = null;
                    binding.loadingPage.setVisibility(View.GONE);

                });
            }
        }

    }

    /**
     * Declares no methods; onAttach only requires the host to implement it and keeps a reference
     * to that host.
     */
    public interface FragmentAlistener {
    }
}
