/*
 * Drives the result activity, which renders a quote as an HTML page in a WebView, and the settings
 * screen whose preferences feed that page. open builds result from an intent with language, title,
 * date, forum and quote extras, then idles the looper so the page gets loaded. page reads the last
 * HTML handed to the WebView, so each assertion sees the markup as it stands after the latest
 * control change. Preferences are written before open because the page takes them in when it is
 * built. pick fires a dropdown's item listener directly, as if an entry in its popup had been
 * touched.
 */
package com.elbeza.qabas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.elbeza.qabas.helpers.functions_class;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The quote image screen and the settings screen. */
public class ResultTest extends QabasTestBase {
    /**
     * langid chooses the page direction, and the date string reaches the page unchanged.
     */
    private result open(String lang, String quote) {
        Intent intent = new Intent(app, result.class).putExtra("langid", lang).putExtra("bayan_id", "1001")
                .putExtra("title", "T-" + lang).putExtra("bayan_dates", "12 - 03 - 2024 / 02 / 09:15")
                .putExtra("post_forum", "Forum-" + lang).putExtra("data", quote);
        result r = Robolectric.buildActivity(result.class, intent).setup().get();
        // Runs the work the activity posted, so the page is loaded before the tests read it.
        shadowOf(Looper.getMainLooper()).idle();
        return r;
    }

    private static String page(result r) {
        // Every change reloads the WebView through loadDataWithBaseURL, so the last call holds the
        // current page.
        return shadowOf(r.binding.bayangraphHtml).getLastLoadDataWithBaseURL().data;
    }

    private static void pick(AutoCompleteTextView dropdown, int position) {
        // The listener needs an AdapterView holding the items; a throwaway ListView with the
        // dropdown's adapter gives it the same entry at that position.
        ListView list = new ListView(dropdown.getContext());
        list.setAdapter(dropdown.getAdapter());
        dropdown.getOnItemClickListener().onItemClick(list, null, position, position);
    }

    @Test
    public void quotesShowInTheirPages() {
        result ar = open("ar", "<b>يسرنا أن ندعوكم إلى يوم التطوع</b>");
        // Setting the page number rebuilds the page with it; for Arabic the page line reads the
        // page string, a space and the number.
        ar.binding.pageNumber.setText("7");
        String page = page(ar);
        assertTrue(page.contains("<html dir=\"rtl\">"));
        assertTrue(page.contains("T-ar</h3><div class=\"quote\"><b>يسرنا أن ندعوكم إلى يوم التطوع</b></div>"));
        assertTrue(page.contains("12 - 03 - 2024 / 02 / 09:15</p><p class=\"forum\">Forum-ar</p><p class=\"page\">" + ar.getString(R.string.page) + " 7</p>"));
        // Editing the title field rebuilds the page too.
        ar.binding.bayanTitle.setText("New title");
        assertTrue(page(ar).contains("New title</h3>"));

        String en = page(open("en", "We are glad to invite you"));
        assertTrue(en.contains("<html dir=\"ltr\">") && en.contains("We are glad to invite you"));
        // An English page has no page-number paragraph.
        assertFalse(en.contains("class=\"page\""));
    }

    @Test
    public void settingsPartsShowWhereGetSettingsPutsThem() {
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(app).edit();
        // With position start, the hashtag comes before the title heading, followed by a break;
        // without tags the tags paragraph stays empty.
        prefs.putString("hashtag", "#Qabas").putString("hashtag_pos", "start").commit();
        String start = page(open("en", "quote"));
        assertTrue(start.contains("<p class=\"hashtag\">#Qabas<br></p><h3"));
        assertTrue(start.contains("<p class=\"tags\"></p>"));

        // With position end, the hashtag follows the forum line, after a break; with rndm on, a
        // run of random characters follows the tags.
        prefs.putString("hashtag_pos", "end").putString("tags", "#one #two").putBoolean("rndm", true).commit();
        String end = page(open("en", "quote"));
        assertTrue(end.contains("Forum-en</p><p class=\"hashtag\"><br>#Qabas</p>"));
        assertTrue(end.matches("(?s).*<p class=\"tags\"><br>#one #two<br>[^<]+</p>.*"));

        prefs.remove("tags").commit();
        // With the tags removed, only the random part remains in the tags paragraph.
        assertTrue(page(open("en", "quote")).matches("(?s).*<p class=\"tags\"><br>[^<]+</p>.*"));
    }

    @Test
    public void controlsChangeTheImage() {
        result r = open("ar", "quote");
        // The options panel stays hidden until imageOptions is pressed; moreOptions toggles the
        // second row, so one press shows it and the next press hides it.
        assertEquals(View.GONE, r.binding.imgOptions.getVisibility());
        r.binding.imageOptions.performClick();
        r.binding.moreOptions.performClick();
        assertEquals(View.VISIBLE, r.binding.imgOptions.getVisibility());
        assertEquals(View.VISIBLE, r.binding.secondOptions.getVisibility());
        r.binding.moreOptions.performClick();
        assertEquals(View.GONE, r.binding.secondOptions.getVisibility());

        // Entry 4 of the size list gives 24px and entry 2 of the type list gives monospace, as the
        // assertion below shows.
        pick(r.binding.bayangraphFontsize, 4);
        pick(r.binding.bayangraphFonttype, 2);
        assertTrue(page(r).contains("font-family:monospace;font-size:24px;"));
        r.binding.backgroundColor.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the user touches a colour on the palette
        ColorPickerView palette = ShadowDialog.getLatestDialog().findViewById(com.skydoves.colorpickerview.R.id.colorPickerView);
        // Setting the colour and firing the listener does what a touch on the palette does.
        palette.setPureColor(0xFF336699);
        palette.fireColorListener(0xFF336699, true);
        // Drops the alpha and writes the picker's colour as #RRGGBB: 0xFF336699 & 0xFFFFFF is
        // 0x336699, which gives "#336699".
        String chosen = String.format("#%06X", 0xFFFFFF & palette.getColor());
        // The positive button applies the colour; the comparison with #FFFFFF below requires that
        // a colour other than white was picked.
        clickPositive();
        assertTrue(page(r).contains("background-color:" + chosen + ";") && !chosen.equals("#FFFFFF"));

        assertFalse(page(r).contains("class=\"picture\""));
        r.binding.backgroundImage.performClick();
        // The background button asks for a picked file; receiveResult hands back a content URI as
        // if the user had chosen an image.
        Intent chooser = shadowOf(r).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(r).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/5")));
        // cover and position switch the picture to contain and top, and the slider value 40
        // becomes height:40vh.
        r.binding.imagecover.performClick();
        r.binding.imagepos.performClick();
        r.binding.ImageHit.setValue(40f);
        String page = page(r);
        assertTrue(page.contains("<div class=\"picture\"></div>"));
        assertTrue(page.contains("height:40vh;background-image:url('content://media/external/images/media/5');background-size:contain;background-position:top;"));
    }

    @Test
    public void saveWritesJpgUnderNewNames() throws Exception {
        result r = open("en", "quote");
        // Robolectric's WebView has no renderer to measure it: it gets the size a phone gives it
        ReflectionHelpers.setField(r.binding.bayangraphHtml, "mRight", 320);
        ReflectionHelpers.setField(r.binding.bayangraphHtml, "mBottom", 400);
        String[] saved = new String[2];
        for (int i = 0; i < 2; i++) {
            r.binding.saveBayanJpg.performClick();
            // The toast is saved_in filled with the path; filling it with an empty string gives
            // the prefix, so cutting that length off leaves the path.
            saved[i] = ShadowToast.getTextOfLatestToast().substring(r.getString(R.string.saved_in, "").length());
            // The pause puts the two saves apart in time; the assertion below needs their file
            // names to differ.
            Thread.sleep(5);
        }
        assertNotEquals(saved[0], saved[1]);
        assertTrue(saved[1].endsWith(".jpg"));
        // The saved JPEG must decode at the WebView's own size, here 320 by 400.
        Bitmap image = BitmapFactory.decodeFile(saved[1]);
        assertEquals(r.binding.bayangraphHtml.getWidth(), image.getWidth());
        assertEquals(r.binding.bayangraphHtml.getHeight(), image.getHeight());
        assertTrue(image.getWidth() > 0);
    }

    @Test
    public void settingsScreenStoresWhatIsSet() {
        settings s = Robolectric.buildActivity(settings.class).setup().get();
        PreferenceFragmentCompat screen = (PreferenceFragmentCompat) s.getSupportFragmentManager().findFragmentById(R.id.settings);
        ((EditTextPreference) screen.findPreference("hashtag")).setText("#Qabas");
        ((ListPreference) screen.findPreference("hashtag_pos")).setValue("end");
        ((EditTextPreference) screen.findPreference("tags")).setText("#one");
        ((SwitchPreferenceCompat) screen.findPreference("rndm")).setChecked(true);
        // getSettings reads what the screen stored: the hashtag after a newline, the tags between
        // newlines, six random characters because rndm is on, and the position.
        String[] parts = new functions_class().getSettings(app);
        assertEquals("\n#Qabas", parts[0]);
        assertEquals("\n#one\n", parts[1]);
        assertEquals(6, parts[2].length());
        assertEquals("end", parts[3]);
    }
}
