/*
 * Checks the main window from outside through Robolectric. The six link buttons must open remote
 * addresses when static_values holds them and built-in ones when it doesn't. The battery, settings
 * and privacy entries must start the expected screens. The bottom navigation and back key must
 * move between pages before asking to quit. The dark mode menu item must both save its choice and
 * have it reapplied when the application starts.
 */
package com.elbeza.qabas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.elbeza.qabas.helpers.MyApp;
import com.elbeza.qabas.helpers.static_values;

import org.junit.Test;
import java.util.List;
import org.robolectric.Robolectric;

/** Links page, privacy screen and the main window's menus, pages and back. */
public class MainWindowTest extends QabasTestBase {
    /**
     * Order matters: clickLinks returns the opened addresses in this order, and both expected
     * lists in the first test follow it.
     */
    private static final int[] LINKS = {R.id.help, R.id.whatsapp_btn, R.id.facebook_elbeza, R.id.twitter_elbeza, R.id.youtube_elbeza, R.id.website_elbeza};

    /**
     * Each click must start an ACTION_VIEW activity; getNextStartedActivity removes it from the
     * recorded starts, so the next step reads only the intent of its own click.
     */
    private static String[] clickLinks(NavFragmentActivity main) {
        String[] opened = new String[LINKS.length];
        for (int i = 0; i < LINKS.length; i++) {
            main.findViewById(LINKS[i]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            opened[i] = intent.getDataString();
        }
        return opened;
    }

    @Test
    public void linksPageOpensRemoteLinksOrFallbacks() throws Exception {
        NavFragmentActivity main = openMainWindow("en");
        assertEquals("Version: 3.6", ((TextView) main.findViewById(R.id.version_id_app)).getText().toString());
        static_values.help_url = "https://remote.example/help";
        static_values.contact_phone = "123";
        static_values.albayan_facebook = "https://remote.example/fb";
        static_values.qabas_twitter = "https://remote.example/tw";
        static_values.qabas_youtube = "https://remote.example/yt";
        static_values.elbeza_url = "https://remote.example/";
        assertEquals(String.join(" ", "https://remote.example/help", "https://wa.me/123", "https://remote.example/fb",
                "https://remote.example/tw", "https://remote.example/yt", "https://remote.example/"), String.join(" ", clickLinks(main)));
        // Both null and empty values count as absent: each link falls back to its built-in
        // address, and the missing phone gives the built-in number.
        static_values.help_url = static_values.contact_phone = static_values.albayan_facebook = null;
        static_values.qabas_twitter = static_values.qabas_youtube = "";
        static_values.elbeza_url = null;
        assertEquals(String.join(" ", "https://video.example/channel/help", "https://wa.me/10000000000", "https://social.example/page",
                "https://microblog.example/page", "https://video.example/channel/main", "https://www.website.example/"), String.join(" ", clickLinks(main)));

        main.findViewById(R.id.battrySettings).performClick();
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        main.findViewById(R.id.settings).performClick();
        assertEquals(settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.pravicy).performClick();
        // The click must have started the privacy screen, since next's result is used as a
        // pravicy.
        pravicy privacy = next(main);
        List<String> shown = visibleTexts(privacy);
        assertTrue(shown.contains(privacy.getString(R.string.privacy)));
        assertTrue(shown.contains(privacy.getString(R.string.privacy_text)));
        // Up on the privacy screen must report the event as handled and finish the activity.
        assertTrue(privacy.onSupportNavigateUp());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void menusPagesAndBack() {
        NavFragmentActivity main = openMainWindow("en");
        main.binding.topAppBar.getMenu().performIdentifierAction(R.id.help, 0);
        assertEquals("https://video.example/channel/help", shadowOf(main).getNextStartedActivity().getDataString());

        // Choosing the profile item moves the pager to index 1 and retitles the toolbar.
        main.binding.bottomNavigation.setSelectedItemId(R.id.profile);
        assertEquals(1, main.binding.FragmentNavViewer.getCurrentItem());
        assertEquals(main.getString(R.string.Settings), main.binding.topAppBar.getTitle().toString());
        main.onBackPressed();
        assertEquals(0, main.binding.FragmentNavViewer.getCurrentItem());
        assertEquals(main.getString(R.string.home), main.binding.topAppBar.getTitle().toString());
        // Back on the first page doesn't close the window at once; it finishes only after the
        // positive button of the dialog that appears.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        clickPositive();
        assertTrue(main.isFinishing());
    }

    @Test
    public void darkModeIsSavedAndAppliedAtStart() {
        NavFragmentActivity main = openMainWindow("en");
        main.binding.topAppBar.getMenu().performIdentifierAction(R.id.dark_light_btn, 0);
        // The choice is stored as the string "1" under is_dark in the darkmode preferences.
        assertEquals("1", app.getSharedPreferences("darkmode", 0).getString("is_dark", null));
        // Resetting the night mode first shows that MyApp.onCreate restores it from the saved
        // value, rather than it simply lingering from before.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        ((MyApp) app).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A fresh activity toggles it back: "0" is saved and night mode is turned off at once.
        Robolectric.buildActivity(NavFragmentActivity.class).setup().get().binding.topAppBar.getMenu().performIdentifierAction(R.id.dark_light_btn, 0);
        assertEquals("0", app.getSharedPreferences("darkmode", 0).getString("is_dark", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
