/*
 * Drives the path from a post link to the result screen against a local PostServer that answers
 * from stubs/posts.json. A fetch on the main page must start the editor with the post's title,
 * language, ids, forum and dates as extras, or else show the matching error. A quote confirmed in
 * the editor must start the result screen with the combined dates. Fetches finish after the click
 * returns, so the helpers wait for a visible outcome before asserting. The editor's WebView page
 * is simulated by calling its WebViewClient by hand.
 */
package com.elbeza.qabas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elbeza.qabas.helpers.static_values;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import forumapi.PostServer;

/** Fetching a post from the main page and quoting it in the editor, against the stub server. */
public class PostFlowTest extends QabasTestBase {
    /**
     * One server is shared by every test in the class, started before the first and stopped after
     * the last.
     */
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
        main = openMainWindow("ar");
        static_values.json_url = url;
        // If several MainFragment instances are attached, the last one found is used.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MainFragment) page = (MainFragment) f;
        return page;
    }

    /** Pastes a link, picks a language and presses the button, as the user does. */
    private void fetch(String link, int language) {
        ((TextView) page.getView().findViewById(R.id.bayan_link)).setText(link);
        // false keeps the dropdown from filtering its list on the chosen language name.
        page.binding.bayangraphLang.setText(main.getString(language), false);
        page.binding.getBayanJpg.performClick();
    }

    private Intent fetchedEditor(String link, int language) {
        fetch(link, language);
        // peekNextStartedActivity leaves the intent in place so the wait doesn't consume it;
        // getNextStartedActivity then takes it, leaving nothing queued for the next fetch.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private String errorAfterFetch(String link, int language) {
        fetch(link, language);
        // The error panel becoming visible marks the end of a failed fetch, and that fetch must
        // not have started any activity.
        waitFor(() -> page.binding.bayangraphError.getVisibility() == View.VISIBLE);
        assertNull(shadowOf(main).getNextStartedActivity());
        return page.binding.bayangraphTextError.getText().toString();
    }

    @Test
    public void fetchedPostOpensEditorAndHistory() {
        openMainPage(server.url());
        // p=1001 in the link selects post 1001, as the bayan_id extra checked below shows.
        Intent ar = fetchedEditor("https://forum.example/showthread.php?p=1001", R.string.arabic);
        assertEquals(editor.class.getName(), ar.getComponent().getClassName());
        assertEquals("بيان حول تنظيم يوم التطوع", ar.getStringExtra("title"));
        assertEquals("ar", ar.getStringExtra("langid"));
        assertEquals("1001", ar.getStringExtra("bayan_id"));
        assertEquals("منتدى البيانات الرسمية", ar.getStringExtra("post_forum"));
        assertEquals("02 - رمضان - 1445 هـ", ar.getStringExtra("bayan_hijri"));
        assertTrue(ar.getStringExtra("data").startsWith("بسم الله الرحمن الرحيميسرنا أن ندعوكم"));
        // The body handed to the editor must contain no '[' at all.
        assertFalse(ar.getStringExtra("data").contains("["));

        // another language: its dates come from the date-only request
        Intent en = fetchedEditor("https://forum.example/showthread.php?s=1&p=1001#post", R.string.english);
        // The extra s parameter and the #post fragment don't change which post is fetched; the
        // English version of 1001 comes back.
        assertEquals("Statement on the volunteering day", en.getStringExtra("title"));
        assertEquals("02 - Ramadan - 1445 AH", en.getStringExtra("bayan_hijri"));
        assertEquals("09:15 AM", en.getStringExtra("bayan_time"));

        // Reopening the main page reloads the history, which must list both fetches with link and
        // title, the English entry after a dashed separator line.
        openMainPage(server.url());
        String history = page.binding.history.getText().toString();
        assertTrue(history.contains("https://forum.example/showthread.php?p=1001\nبيان حول تنظيم يوم التطوع"));
        assertTrue(history.contains("----------------\nhttps://forum.example/showthread.php?p=1001\nStatement on the volunteering day"));
    }

    @Test
    public void fetchErrorsAreShown() {
        openMainPage(server.url());
        // A link without a p parameter is rejected on the field itself, at once, with no server
        // request to wait for.
        fetch("https://forum.example/showthread.php?t=55", R.string.arabic);
        assertEquals(main.getString(R.string.be_sure_url_is_correct), ((TextView) page.getView().findViewById(R.id.bayan_link)).getError().toString());
        // no language chosen: the dropdown is marked and nothing is fetched
        page.binding.bayangraphLang.setText("", false);
        ((TextView) page.getView().findViewById(R.id.bayan_link)).setText("https://forum.example/showthread.php?p=1001");
        // With an empty language the dropdown gets the error and the loading bar stays hidden, so
        // no request was started.
        page.binding.getBayanJpg.performClick();
        assertEquals(main.getString(R.string.choose_lang), page.binding.bayangraphLang.getError().toString());
        assertEquals(View.GONE, page.binding.loadingPage.getVisibility());
        // An id the server doesn't have gives the generic fetch error.
        assertEquals(main.getString(R.string.error_get_bayan), errorAfterFetch("https://forum.example/showthread.php?p=424242", R.string.arabic));
        // a post that has no version in the chosen language
        assertEquals(main.getString(R.string.error_get_bayan), errorAfterFetch("https://forum.example/showthread.php?p=3003", R.string.english));
        // The post API is pointed at a local address the test expects to refuse connections, and
        // this must be reported as no internet rather than as a fetch error.
        static_values.json_url = "http://127.0.0.1:9/qabas.php";
        assertEquals(main.getString(R.string.no_internet), errorAfterFetch("https://forum.example/showthread.php?p=1001", R.string.arabic));
    }
    private editor openEditor(String link, int language) {
        openMainPage(server.url());
        // The editor is built from the very intent the fetch started, so it runs with the extras
        // the main page produced.
        return Robolectric.buildActivity(editor.class, fetchedEditor(link, language)).setup().get();
    }

    /** Marks the editor's page loaded, as its WebView would, and gathers the scripts it then runs. */
    private static String scripts(editor e) {
        WebView view = e.binding.partBayan;
        // Called by hand as the WebView would call it; the scripts that follow are then run one
        // main-looper task at a time.
        shadowOf(view).getWebViewClient().onPageFinished(view, "file:///android_asset/editor.html");
        StringBuilder js = new StringBuilder();
        // After each of the eight tasks the last evaluated script is appended, so a task that
        // evaluates nothing repeats the previous one; callers only check with contains, so the
        // repeats don't matter.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            js.append(shadowOf(view).getLastEvaluatedJavascript()).append('\n');
        }
        return js.toString();
    }

    /** Gives the editor its text the way its page does, then presses the menu item. */
    private static void quote(editor e, String html) {
        WebView view = e.binding.partBayan;
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "re-callback://" + Uri.encode(html));
        // The toast count taken before pressing lets the wait tell a new toast from an older one.
        int toasts = ShadowToast.shownToastCount();
        e.binding.topAppBar.getMenu().performIdentifierAction(R.id.get_bayan_jpg, 0);
        // Either outcome ends the wait: a new toast for a rejected quote, or a started activity
        // for an accepted one.
        waitFor(() -> ShadowToast.shownToastCount() > toasts || shadowOf(e).peekNextStartedActivity() != null);
    }

    @Test
    public void quoteFromPostOpensResult() {
        editor e = openEditor("https://forum.example/showthread.php?p=1001", R.string.arabic);
        assertEquals("بيان حول تنظيم يوم التطوع", e.binding.topAppBar.getTitle().toString());
        // An Arabic post loads the right-to-left stylesheet.
        assertTrue(scripts(e).contains("styles/main_rtl.css"));
        // Bold tags, &nbsp;, an Arabic comma, repeated spaces and a <br> must still let the quote
        // be found in the post, and the HTML must pass on unchanged as data.
        String html = "<b>يسرنا&nbsp; أن</b> ندعوكم ، إلى يوم   التطوع<br>في الحديقة";
        quote(e, html);
        Intent result = shadowOf(e).getNextStartedActivity();
        assertEquals(result.class.getName(), result.getComponent().getClassName());
        // The dates extra joins a day-month-year date, the Hijri date and the time with " / ".
        assertEquals("12 - 03 - 2024 / 02 - رمضان - 1445 هـ / 09:15 صباحا", result.getStringExtra("bayan_dates"));
        assertEquals(html, result.getStringExtra("data"));
        assertEquals("بيان حول تنظيم يوم التطوع", result.getStringExtra("title"));
        assertEquals("منتدى البيانات الرسمية", result.getStringExtra("post_forum"));
        assertEquals("ar", result.getStringExtra("langid"));
        assertEquals("1001", result.getStringExtra("bayan_id"));
    }

    @Test
    public void quoteChecks() {
        editor e = openEditor("https://forum.example/showthread.php?p=1001", R.string.english);
        assertTrue(scripts(e).contains("styles/main_ltr.css"));
        // A quote this short is rejected with the letter-count message.
        quote(e, "<b>the park</b>");
        assertEquals(e.getString(R.string.quote_letter_error_msg), ShadowToast.getTextOfLatestToast());
        // long enough, but nothing of it is left to look for in the post
        quote(e, "<b>... !!! ... ???</b><br>");
        // Punctuation-only text passes the length check but gets the request to confirm, and
        // nothing is started.
        assertEquals(e.getString(R.string.confirm_quote), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(e).getNextStartedActivity());
        // Text that isn't in the post gets the same request to confirm.
        quote(e, "We are glad to invite you to the concert");
        assertEquals(e.getString(R.string.confirm_quote), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(e).getNextStartedActivity());

        editor old = openEditor("https://forum.example/showthread.php?p=3003", R.string.arabic);
        quote(old, "تنطلق الرحلة السنوية إلى الجبل من ساحة المدرسة");
        // For post 3003 the dates extra is the old_bayan string instead of dates.
        assertEquals(old.getString(R.string.old_bayan), shadowOf(old).getNextStartedActivity().getStringExtra("bayan_dates"));
    }

    @Test
    public void editorButtonsCallTheEditorAndBackAsks() {
        editor e = openEditor("https://forum.example/showthread.php?p=2002", R.string.arabic);
        // The setup scripts run first, so each check below sees the script of its own button.
        scripts(e);
        WebView view = e.binding.partBayan;
        int[] buttons = {R.id.action_undo, R.id.action_redo, R.id.action_bold, R.id.action_italic, R.id.action_underline};
        String[] calls = {"RE.undo", "RE.redo", "RE.setBold", "RE.setItalic", "RE.setUnderline"};
        // Each toolbar button must evaluate a script naming the call at the same index in calls.
        for (int i = 0; i < buttons.length; i++) {
            e.findViewById(buttons[i]).performClick();
            assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains(calls[i]));
        }
        e.binding.actionTxtColor.performClick();
        // The color buttons open a dialog, and only its positive button sends the color script.
        clickPositive();
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("RE.setTextColor"));
        e.binding.actionBgColor.performClick();
        clickPositive();
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("RE.setTextBackgroundColor"));

        // Back asks first and finishes only after the positive answer.
        e.onBackPressed();
        assertFalse(e.isFinishing());
        clickPositive();
        assertTrue(e.isFinishing());
    }
}
