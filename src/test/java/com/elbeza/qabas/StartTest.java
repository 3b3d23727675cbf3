/*
 * Follows start-up from the launcher intent: welcome_screen finishes after starting the main
 * window, which on a first start sends the user on to the language and permissions screens. launch
 * builds welcome_screen from the manifest's launch intent and returns the activity it started.
 * choose presses a language button, stores the choice and follows two started activities to reach
 * the relaunched main window. Other tests apply a saved language when the application is created,
 * and check that the permissions screen closes only once access is granted.
 */
package com.elbeza.qabas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.elbeza.qabas.helpers.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Start, language and permissions. */
public class StartTest extends QabasTestBase {
    private NavFragmentActivity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // welcome_screen must already be finishing once setup has run.
        welcome_screen welcome = Robolectric.buildActivity(welcome_screen.class, launcher).setup().get();
        assertTrue(welcome.isFinishing());
        return next(welcome);
    }

    @Test
    public void firstStartGoesToLanguageOverPermissions() throws Exception {
        NavFragmentActivity main = launch();
        // the latest started comes first: the language screen on top of the permissions screen
        assertEquals(lang.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(premissions_acc.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // On a first start the main window closes behind the two screens it opened.
        assertTrue(main.isFinishing());
    }

    @Test
    public void returningUserStaysOnMainWindow() throws Exception {
        // A stored language and granted storage reading leave the main window with nothing to
        // open.
        returningUser("en");
        NavFragmentActivity main = launch();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    private NavFragmentActivity choose(int button) throws Exception {
        lang screen = Robolectric.buildActivity(lang.class).setup().get();
        screen.findViewById(button).performClick();
        // After the button picks a language, saveLang is called directly with no view to store it
        // and start the relaunch.
        screen.saveLang(null);
        assertTrue(screen.isFinishing());
        // the app relaunches from its launcher
        return next(next(screen));
    }

    @Test
    public void chosenLanguageIsSavedAndRelaunches() throws Exception {
        // Granting storage reading first keeps the relaunched main window from opening the
        // permissions screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        NavFragmentActivity en = choose(R.id.lang_english);
        assertEquals("en", PreferenceManager.getDefaultSharedPreferences(app).getString("lang", null));
        // English gives the title Home and a left-to-right layout.
        assertEquals("Home", en.binding.topAppBar.getTitle().toString());
        assertEquals(View.LAYOUT_DIRECTION_LTR, en.binding.getRoot().getLayoutDirection());

        NavFragmentActivity ar = choose(R.id.lang_arabic);
        assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(app).getString("lang", null));
        assertEquals("الرئيسية", ar.binding.topAppBar.getTitle().toString());
        assertEquals(View.LAYOUT_DIRECTION_RTL, ar.binding.getRoot().getLayoutDirection());
    }

    @Test
    public void savedLanguageIsAppliedAtStart() {
        // MyApp.onCreate reads the stored language, so running it again applies Arabic to the
        // application and to activities built after it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("lang", "ar").commit();
        ((MyApp) app).onCreate();
        assertEquals("الرئيسية", app.getString(R.string.home));
        assertEquals("الرئيسية", Robolectric.buildActivity(lang.class).setup().get().getString(R.string.home));
    }

    @Test
    public void permissionsScreenAsksThenClosesOnlyOnGrant() {
        premissions_acc screen = Robolectric.buildActivity(premissions_acc.class).setup().get();
        screen.findViewById(R.id.accept_pres).performClick();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // The first permission asked for is READ_MEDIA_IMAGES.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked[0]);
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // With every permission denied, the screen shows the refusal toast and stays open.
        screen.onRequestPermissionsResult(1000, asked, denied);
        assertEquals("تم رفض الصلاحيات", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // A new int array is all zeros, which is PERMISSION_GRANTED, so here every permission
        // counts as granted and the screen finishes.
        screen.onRequestPermissionsResult(1000, asked, new int[asked.length]);
        assertEquals("تم قبول الصلاحيات , بالتوفيق!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
