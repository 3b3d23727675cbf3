/*
 * Turns a quote handed over in the starting intent into a styled HTML page shown in a WebView, and
 * saves what is on screen as a JPEG. The user can change the page's title, page number, font,
 * background color and background image. onCreate reads the extras and the settings once, then
 * wires every control so that it updates one styling field and calls showBayangraph.
 * showBayangraph rebuilds the whole page from those fields each time. saveBayangraph draws the
 * WebView as it currently looks, so the file holds the last rendered preview.
 */
package com.elbeza.qabas;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.elbeza.qabas.databinding.ResultEditorBinding;
import com.elbeza.qabas.helpers.LocalizationActivity;
import com.elbeza.qabas.helpers.convert_class;
import com.elbeza.qabas.helpers.functions_class;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the confirmed quote as an image (an HTML page), lets the user style it and saves it as a
 * JPG.
 */
public class result extends LocalizationActivity {
    /**
     * Request code for the image picker; onActivityResult only reacts to results that carry it.
     */
    final int PICK_IMAGE_CODE = 1001;

    ResultEditorBinding binding;

    public String langid, bayanid, bayan_title, bayan_dates, forum_n, bayan_content;
    private String[] settings_parts;
    /**
     * Styling state read by showBayangraph; the defaults give an 18px serif page on white with no
     * background image.
     */
    private String font_size = "18", font_type = "serif", bg_color = "#FFFFFF", bg_image = "";
    private String image_cover = "cover", image_pos = "center";
    /**
     * Height of the picture block in vh, as set by the slider.
     */
    private int image_height = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ResultEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.topAppBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to show; the return keeps the rest of onCreate, which
        // reads them and wires the controls, from running.
        if (extras == null || extras.isEmpty()) {
            finish();
            return;
        }
        // langid must be present, because showBayangraph calls equals on it and a missing value
        // would throw there.
        langid = extras.getString("langid");
        bayanid = extras.getString("bayan_id");
        bayan_title = extras.getString("title");
        bayan_dates = extras.getString("bayan_dates");
        forum_n = extras.getString("post_forum");
        bayan_content = extras.getString("data");
        // Read once, so the random characters stay the same while the image is styled.
        settings_parts = new functions_class().getSettings(this);

        // The title is set before the watcher is added, so this assignment doesn't trigger a
        // render.
        binding.bayanTitle.setText(bayan_title);
        // One watcher serves both the title and the page number, so any edit to either rebuilds
        // the whole page.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showBayangraph();
            }
        };
        binding.bayanTitle.addTextChangedListener(watcher);
        binding.pageNumber.addTextChangedListener(watcher);

        binding.bayangraphFontsize.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_dropdown_layoutxml, getResources().getStringArray(R.array.font_sizes)));
        // Passing false keeps the dropdown from filtering its list on this initial value; the same
        // holds for the font type below.
        binding.bayangraphFontsize.setText(font_size, false);
        binding.bayangraphFontsize.setOnItemClickListener((parent, v, position, id) -> {
            font_size = parent.getItemAtPosition(position).toString();
            showBayangraph();
        });
        binding.bayangraphFonttype.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_dropdown_layoutxml, getResources().getStringArray(R.array.font_types)));
        binding.bayangraphFonttype.setText(font_type, false);
        binding.bayangraphFonttype.setOnItemClickListener((parent, v, position, id) -> {
            font_type = parent.getItemAtPosition(position).toString();
            showBayangraph();
        });

        binding.backgroundColor.setOnClickListener(v -> new ColorPickerDialog.Builder(this)
                .setTitle(getString(R.string.selectColor_))
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getString(R.string.select_), (ColorEnvelopeListener) (envelope, fromUser) -> {
                    // Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six hex digits.
                    // So 0x80FF8800 becomes "#FF8800" and 0xFF0000FF becomes "#0000FF"; alpha
                    // chosen on the slide bar has no effect on the page.
                    bg_color = String.format("#%06X", 0xFFFFFF & envelope.getColor());
                    showBayangraph();
                }).setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss()).attachAlphaSlideBar(true).attachBrightnessSlideBar(true)
                .setBottomSpace(12).show());

        binding.backgroundImage.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_CODE));
        binding.imagecover.setOnClickListener(v -> {
            // Toggles the CSS background-size between cover and contain.
            image_cover = image_cover.equals("cover") ? "contain" : "cover";
            showBayangraph();
        });
        binding.imagepos.setOnClickListener(v -> {
            // Cycles background-position from center to top to bottom and back to center.
            image_pos = image_pos.equals("center") ? "top" : image_pos.equals("top") ? "bottom" : "center";
            showBayangraph();
        });
        binding.ImageHit.addOnChangeListener((slider, value, fromUser) -> {
            // The cast drops any fraction, so a slider value of 42.7 gives a height of 42vh.
            image_height = (int) value;
            showBayangraph();
        });
        binding.imageOptions.setOnClickListener(v -> toggle(binding.imgOptions));
        binding.moreOptions.setOnClickListener(v -> toggle(binding.secondOptions));
        binding.saveBayanJpg.setOnClickListener(v -> saveBayangraph());

        showBayangraph();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a content URI, leaves the current background image as
        // it was.
        if (requestCode == PICK_IMAGE_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The URI string goes straight into the CSS url('...') of the picture block.
            bg_image = data.getData().toString();
            showBayangraph();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void toggle(View options) {
        // Anything not VISIBLE, INVISIBLE included, becomes VISIBLE; VISIBLE becomes GONE.
        options.setVisibility(options.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private String html(String text) {
        // Escapes text for HTML and keeps its line breaks as <br>; null becomes an empty string,
        // so missing extras render as empty elements.
        return TextUtils.htmlEncode(text == null ? "" : text).replace("\n", "<br>");
    }

    /**
     * Builds the image as an HTML page: the settings' hashtag at the start or the end, the title,
     * the quote, the dates, the forum, the page number, then the tags and random characters.
     */
    public void showBayangraph() {
        // Only the language codes ar, fa, ku and li get right-to-left direction; any other code
        // gives ltr.
        String dir = langid.equals("ar") || langid.equals("fa") || langid.equals("ku") || langid.equals("li") ? "rtl" : "ltr";
        String page = binding.pageNumber.getText().toString();
        StringBuilder page_html = new StringBuilder();
        // Style values are inserted as they are, so font_size "18" becomes font-size:18px and
        // image_height 100 becomes height:100vh.
        page_html.append("<html dir=\"").append(dir).append("\"><head><meta charset=\"utf-8\"><style>")
                .append("body{margin:0;padding:12px;background-color:").append(bg_color)
                .append(";font-family:").append(font_type).append(";font-size:").append(font_size).append("px;}")
                .append(".picture{height:").append(image_height).append("vh;background-image:url('").append(bg_image)
                .append("');background-size:").append(image_cover).append(";background-position:").append(image_pos)
                .append(";background-repeat:no-repeat;}</style></head><body>");
        // The picture block is added only once an image was picked, so an empty bg_image adds no
        // empty div.
        if (!bg_image.isEmpty()) page_html.append("<div class=\"picture\"></div>");
        // settings_parts[3] decides where settings_parts[0] goes: "start" puts it before the
        // title, "end" after the page number, and any other value leaves it out.
        if (settings_parts[3].equals("start")) page_html.append("<p class=\"hashtag\">").append(html(settings_parts[0])).append("</p>");
        // Only the quote is appended without encoding, so its own markup is kept; the title, dates
        // and forum are escaped.
        page_html.append("<h3 class=\"title\">").append(html(binding.bayanTitle.getText().toString())).append("</h3>")
                .append("<div class=\"quote\">").append(bayan_content).append("</div>")
                .append("<p class=\"dates\">").append(html(bayan_dates)).append("</p>")
                .append("<p class=\"forum\">").append(html(forum_n)).append("</p>");
        // An empty page number field adds no paragraph; otherwise the page string and the number
        // are joined with a space.
        if (!page.isEmpty()) page_html.append("<p class=\"page\">").append(html(getString(R.string.page) + " " + page)).append("</p>");
        if (settings_parts[3].equals("end")) page_html.append("<p class=\"hashtag\">").append(html(settings_parts[0])).append("</p>");
        // settings_parts[1] and settings_parts[2] are joined with no separator into one last
        // paragraph.
        page_html.append("<p class=\"tags\">").append(html(settings_parts[1] + settings_parts[2])).append("</p></body></html>");
        // With the asset folder as base URL, relative references in the page load from the app's
        // assets.
        binding.bayangraphHtml.loadDataWithBaseURL("file:///android_asset/", page_html.toString(), "text/html", "UTF-8", null);
    }

    /**
     * Draws the preview into a bitmap and writes it as a JPG into the pictures folder.
     */
    public void saveBayangraph() {
        WebView view = binding.bayangraphHtml;
        // The bitmap takes the WebView's current size, so this needs the view laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        convert_class convert = new convert_class();
        // Files go into a Qabas folder under the shared Pictures directory, which mkdirs creates
        // when it is missing.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Qabas");
        dir.mkdirs();
        // The file name is built from the date and time strings that convert_class returns.
        File file = new File(dir, "qabas_" + convert.getSingleDate() + "_" + convert.getTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the least compression JPEG allows; the success toast shows the full
            // path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Toast.makeText(this, getString(R.string.saved_in, file.getAbsolutePath()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.not_saved), Toast.LENGTH_LONG).show();
        }
    }
}
