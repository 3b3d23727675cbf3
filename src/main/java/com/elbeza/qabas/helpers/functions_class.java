/*
 * Helper routines for the app: an MD5 hex digest, a text animation restart, building hashtag, tag
 * and random-suffix strings from default preferences, reading and writing a private
 * "admin_settings" store, random strings, and switching the app language. Each method works on its
 * own; the only shared state is the static RANDOM generator used by random_s, which getSettings
 * calls for its random suffix. The two locale methods set the JVM default locale and the resources
 * configuration, then restart the app through its launch intent.
 */
package com.elbeza.qabas.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.elbeza.qabas.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

public class functions_class {
    public static final String DATA = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz|!£%&/=";
    public static final String URL_REGEX = "((https://|http://)?((www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*))";
    public static Random RANDOM = new Random();


    /**
     * Returns the digest as lowercase hex, two digits per byte, so always 32 characters; returns
     * "" if MD5 is unavailable.
     */
    public String md5(String s) {
        try {

            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuilder builder = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff") rather than a
                // sign-extended int.
                StringBuilder h = new StringBuilder(Integer.toHexString(aMessageDigest & 0xFF));
                // Pads single-digit values, e.g. byte 10 gives "a" which becomes "0a", keeping
                // every byte exactly two characters.
                while (h.length() < 2)
                    h.insert(0, "0");
                builder.append(h);
            }
            return builder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void runAnimation(Context context, TextView textView) {
        try {
            Animation a = AnimationUtils.loadAnimation(context, R.anim.text_counter_animation);
            // Resetting the animation and clearing the view's current one makes each call replay
            // from the start even while a previous run is still going.
            a.reset();
            textView.clearAnimation();
            textView.startAnimation(a);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {hashtag text, tags text, random suffix, position}; any part whose preference is
     * empty or off stays "".
     */
    public String[] getSettings(Context mContext) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String hashPosition = prefs.getString("hashtag_pos", "start");
        String hashtagWithTags = "";
        String randomTags = "";
        String characters = "";
        try {
            // The hashtag gets a newline on the side facing the post body: "start" gives "text\n",
            // "end" gives "\ntext", and any other position value leaves it "".
            if (!prefs.getString("hashtag", "").isEmpty()) {
                switch (hashPosition) {
                    case "start":
                        // Mixed line endings (\r\n, \n\r, \r) are all normalised to \n before use.
                        hashtagWithTags = (prefs.getString("hashtag", "").replaceAll("(\r\n|\n\r|\r|\n)", "\n") + "\n");
                        break;
                    case "end":
                        hashtagWithTags = ("\n" + prefs.getString("hashtag", "").replaceAll("(\r\n|\n\r|\r|\n)", "\n"));
                        break;
                }
            }
            if (!prefs.getString("tags", "").isEmpty()) {
                randomTags = ("\n" + prefs.getString("tags", "").replaceAll("(\r\n|\n\r|\r|\n)", "\n") + "\n");
                // With tags present the 6-character random suffix has no leading newline, since
                // the tags text already ends with one; without tags, the random suffix gets its
                // own leading newline instead.
                if (prefs.getBoolean("rndm", false)) {
                    characters = random_s(6);
                }
            } else if (prefs.getBoolean("rndm", false)) {
                characters = "\n" + random_s(6);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


        return new String[]{hashtagWithTags, randomTags, characters, hashPosition};

    }

    /**
     * Mode 1 stores val under key and returns it; any other mode reads key, returning "0" if it
     * was never stored.
     */
    public String store_admin_settings(Context mContext, int mode, String key, String val) {
        SharedPreferences sp = mContext.getSharedPreferences("admin_settings", Context.MODE_PRIVATE);
        String value;
        if (mode == 1) {
            //save
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, val);
            // apply() writes to disk asynchronously, but later reads through the same preferences
            // see the new value at once.
            editor.apply();
            value = val;
        } else {
            //get
            value = sp.getString(key, "0");
        }
        return value;
    }

    public String random_s(int len) {
        StringBuilder sb = new StringBuilder(len);
        // Each character is drawn independently from DATA using the shared RANDOM; len 0 yields
        // "".
        for (int i = 0; i < len; i++) {
            sb.append(DATA.charAt(RANDOM.nextInt(DATA.length())));
        }
        return sb.toString();
    }


    /**
     * Applies lang to the default locale and the resources configuration, then starts the launch
     * activity with CLEAR_TOP and NEW_TASK so the app's screens are rebuilt in the new language.
     */
    public void setAppLocale(Activity act, Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        Intent i = act.getBaseContext().getPackageManager().getLaunchIntentForPackage(act.getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static void updateLanguage(Activity act, Context context, String lang){
        // An empty lang does nothing; a null act updates the locale without restarting any screen.
        if(!"".equals(lang)) {
            Locale locale = new Locale(lang);
            Locale.setDefault(locale);
            // kept for the screens that the relaunch below builds
            LocaleUtils.setLocale(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, null);
            if (null != act) {
                Intent i = act.getBaseContext().getPackageManager().getLaunchIntentForPackage(act.getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
                // Finishing the calling activity after starting the launch activity stops the
                // old-language screen from remaining in the back stack.
                act.finish();
            }
        }
    }


}
