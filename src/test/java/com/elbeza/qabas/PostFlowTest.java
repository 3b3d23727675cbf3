package com.elbeza.qabas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.elbeza.qabas.helpers.static_values;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import forumapi.PostServer;

/** Fetching a post from the main page (J4) and quoting it in the editor (J5), against the stub server. */
public class PostFlowTest extends QabasTestBase {
    private static PostServer server;
    private NavFragmentActivity main;
    private MainFragment page;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PostServer(new File("stubs/posts.json"), 0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Opens the main window and points the post API at the stub once the remote settings applied. */
    private MainFragment openMainPage(String url) {
        returningUser("ar");
        static_values.json_url = null;
        main = Robolectric.buildActivity(NavFragmentActivity.class).setup().get();
        waitFor(() -> static_values.json_url != null);
        long settle = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settle);
        static_values.json_url = url;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MainFragment) page = (MainFragment) f;
        return page;
    }

    /** Pastes a link, picks a language and presses the button, as the user does. */
    private void fetch(String link, int language) {
        ((TextView) page.getView().findViewById(R.id.bayan_link)).setText(link);
        page.binding.bayangraphLang.setText(main.getString(language), false);
        page.binding.getBayanJpg.performClick();
    }

    private Intent fetchedEditor(String link, int language) {
        fetch(link, language);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private String errorAfterFetch(String link, int language) {
        fetch(link, language);
        waitFor(() -> page.binding.bayangraphError.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(main).getNextStartedActivity());
        return page.binding.bayangraphTextError.getText().toString();
    }

    @Test
    public void fetchedPostOpensEditorAndHistory() {
        openMainPage(server.url());
        Intent ar = fetchedEditor("https://forum.example/showthread.php?p=1001", R.string.arabic);
        assertEquals(editor.class.getName(), ar.getComponent().getClassName());
        assertEquals("بيان حول تنظيم يوم التطوع", ar.getStringExtra("title"));
        assertEquals("ar", ar.getStringExtra("langid"));
        assertEquals("1001", ar.getStringExtra("bayan_id"));
        assertEquals("منتدى البيانات الرسمية", ar.getStringExtra("post_forum"));
        assertEquals("02 - رمضان - 1445 هـ", ar.getStringExtra("bayan_hijri"));
        assertTrue(ar.getStringExtra("data").startsWith("بسم الله الرحمن الرحيميسرنا أن ندعوكم"));
        assertFalse(ar.getStringExtra("data").contains("["));

        // another language: its dates come from the date-only request
        Intent en = fetchedEditor("https://forum.example/showthread.php?s=1&p=1001#post", R.string.english);
        assertEquals("Statement on the volunteering day", en.getStringExtra("title"));
        assertEquals("02 - Ramadan - 1445 AH", en.getStringExtra("bayan_hijri"));
        assertEquals("09:15 AM", en.getStringExtra("bayan_time"));

        openMainPage(server.url());
        String history = page.binding.history.getText().toString();
        assertTrue(history.contains("https://forum.example/showthread.php?p=1001\nبيان حول تنظيم يوم التطوع"));
        assertTrue(history.contains("----------------\nhttps://forum.example/showthread.php?p=1001\nStatement on the volunteering day"));
    }

    @Test
    public void fetchErrorsAreShown() {
        openMainPage(server.url());
        fetch("https://forum.example/showthread.php?t=55", R.string.arabic);
        assertEquals(main.getString(R.string.be_sure_url_is_correct), ((TextView) page.getView().findViewById(R.id.bayan_link)).getError().toString());
        assertEquals(main.getString(R.string.error_get_bayan), errorAfterFetch("https://forum.example/showthread.php?p=424242", R.string.arabic));
        // a post that has no version in the chosen language
        assertEquals(main.getString(R.string.error_get_bayan), errorAfterFetch("https://forum.example/showthread.php?p=3003", R.string.english));
        static_values.json_url = "http://127.0.0.1:9/qabas.php";
        assertEquals(main.getString(R.string.no_internet), errorAfterFetch("https://forum.example/showthread.php?p=1001", R.string.arabic));
    }
}
