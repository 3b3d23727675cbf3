/*
 * Loads the app's URLs and contact numbers from Firebase Remote Config into public static fields
 * that other code reads directly. getRemoteConfig sets a 600-second minimum fetch interval and
 * defaults from an XML resource, then fetches and activates; when that task completes, each static
 * field is copied from its remote key. The fields stay null until the first completion, so they
 * are only usable after getRemoteConfig has run and its callback has fired.
 */
package com.elbeza.qabas.helpers;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.elbeza.qabas.R;

public class static_values {
    private final FirebaseRemoteConfig remoteConf = FirebaseRemoteConfig.getInstance();

    public static String noon_urls;
    public static String albayan_twitts_hashtags_url;
    public static String json_url;
    public static String post_url;
    public static String albayan_facebook;
    public static String qabas_youtube;
    public static String qabas_twitter;
    public static String help_url;
    public static String contact_phone;
    public static String hwa_contact_phone;
    public static String official_montada;
    public static String elbeza_url;
    public static String google_play;
    public static String update_server;

    public void getRemoteConfig() {
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(600) /*the number of seconds to wait before checking with FRC if there are new settings*/
                .build();
        remoteConf.setConfigSettingsAsync(configSettings);
        remoteConf.setDefaultsAsync(R.xml.important_settings);

        remoteConf.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    noon_urls = remoteConf.getString("qabas_urls");
                    albayan_twitts_hashtags_url = remoteConf.getString("qabas_hashtags_url");
                    json_url = remoteConf.getString("qabas_json");
                    Log.d("getRemoteConfig: ", String.valueOf(remoteConf.getLong("qabas_update")));
                    post_url = remoteConf.getString("qabas_post_url");
                    albayan_facebook = remoteConf.getString("qabas_facebook");
                    qabas_youtube = remoteConf.getString("qabas_youtube");
                    qabas_twitter = remoteConf.getString("qabas_twitter");
                    help_url = remoteConf.getString("qabas_help_url");
                    contact_phone = remoteConf.getString("qabas_contact_phone");
                    hwa_contact_phone = remoteConf.getString("qabas_hwa_contact_phone");
                    official_montada = remoteConf.getString("qabas_official_montada");
                    elbeza_url = remoteConf.getString("qabas_elbeza_url");
                    google_play = remoteConf.getString("qabas_google_play");
                    update_server = remoteConf.getString("qabas_update_url");
                    // This second fetch's result is not observed here, so values it activates
                    // reach the static fields only on the next getRemoteConfig call.
                    remoteConf.fetchAndActivate();
                });
    }
}
