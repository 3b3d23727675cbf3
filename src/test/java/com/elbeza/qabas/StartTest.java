package com.elbeza.qabas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends QabasTestBase {
    private NavFragmentActivity launch() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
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
        assertTrue(main.isFinishing());
    }

    @Test
    public void returningUserStaysOnMainWindow() throws Exception {
        returningUser("en");
        NavFragmentActivity main = launch();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
