/*
 * Holds typed references to the views of the result_editor layout: the app bar and toolbar, a
 * title field with its layout, two dropdown text fields, a WebView, a slider, a page-number field,
 * three option rows and several buttons. The inflate overloads build the tree from that layout and
 * pass its root to bind, which may also be given an existing tree. bind resolves nineteen children
 * by id in a fixed order and stops at the first one that is missing, so every field of a
 * constructed binding is non-null. The binding keeps no state beyond these references.
 */
package com.elbeza.qabas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elbeza.qabas.R;

public final class ResultEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Keeps the capitalised name of its id, R.id.ImageHit; renaming the field alone would not change
   * which view bind looks up.
   */
  @NonNull
  public final Slider ImageHit;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton backgroundColor;

  @NonNull
  public final MaterialButton backgroundImage;

  @NonNull
  public final TextInputEditText bayanTitle;

  /**
   * bind finds bayanTitleLayout and bayanTitle by separate lookups and does not check that the
   * text field sits inside this layout.
   */
  @NonNull
  public final TextInputLayout bayanTitleLayout;

  @NonNull
  public final AutoCompleteTextView bayangraphFontsize;

  @NonNull
  public final AutoCompleteTextView bayangraphFonttype;

  @NonNull
  public final WebView bayangraphHtml;

  @NonNull
  public final MaterialButton imageOptions;

  @NonNull
  public final MaterialButton imagecover;

  @NonNull
  public final MaterialButton imagepos;

  @NonNull
  public final LinearLayout imgOptions;

  @NonNull
  public final LinearLayout mainOptions;

  @NonNull
  public final MaterialButton moreOptions;

  @NonNull
  public final TextInputEditText pageNumber;

  @NonNull
  public final MaterialButton saveBayanJpg;

  @NonNull
  public final LinearLayout secondOptions;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private, so instances come only from bind, which makes sure each argument is non-null before
   * calling it.
   */
  private ResultEditorBinding(@NonNull LinearLayout rootView, @NonNull Slider ImageHit,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton backgroundColor,
      @NonNull MaterialButton backgroundImage, @NonNull TextInputEditText bayanTitle,
      @NonNull TextInputLayout bayanTitleLayout, @NonNull AutoCompleteTextView bayangraphFontsize,
      @NonNull AutoCompleteTextView bayangraphFonttype, @NonNull WebView bayangraphHtml,
      @NonNull MaterialButton imageOptions, @NonNull MaterialButton imagecover,
      @NonNull MaterialButton imagepos, @NonNull LinearLayout imgOptions,
      @NonNull LinearLayout mainOptions, @NonNull MaterialButton moreOptions,
      @NonNull TextInputEditText pageNumber, @NonNull MaterialButton saveBayanJpg,
      @NonNull LinearLayout secondOptions, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.ImageHit = ImageHit;
    this.appBarLayout = appBarLayout;
    this.backgroundColor = backgroundColor;
    this.backgroundImage = backgroundImage;
    this.bayanTitle = bayanTitle;
    this.bayanTitleLayout = bayanTitleLayout;
    this.bayangraphFontsize = bayangraphFontsize;
    this.bayangraphFonttype = bayangraphFonttype;
    this.bayangraphHtml = bayangraphHtml;
    this.imageOptions = imageOptions;
    this.imagecover = imagecover;
    this.imagepos = imagepos;
    this.imgOptions = imgOptions;
    this.mainOptions = mainOptions;
    this.moreOptions = moreOptions;
    this.pageNumber = pageNumber;
    this.saveBayanJpg = saveBayanJpg;
    this.secondOptions = secondOptions;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root itself, so callers work on the live tree.
    return rootView;
  }

  @NonNull
  public static ResultEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false. When a parent is given, it only supplies the root's layout params,
    // and the manual addView below lets bind receive the layout root instead of the parent.
    View root = inflater.inflate(R.layout.result_editor, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order written, and each sets id first, so a null result breaks out with
    // id naming the missing view and skips the rest. If ImageHit and appBarLayout are present but
    // background_color is absent, id ends as R.id.background_color, and only that view is reported
    // even if later ones are missing too.
    missingId: {
      id = R.id.ImageHit;
      // The result type is inferred from the variable, so a view with this id that is not a Slider
      // fails with a ClassCastException rather than returning null.
      Slider ImageHit = ViewBindings.findChildViewById(rootView, id);
      if (ImageHit == null) {
        break missingId;
      }

      // The same appBarLayout and topAppBar ids are used in other layouts too; the search only
      // covers views under rootView, so it returns this tree's views.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.background_color;
      MaterialButton backgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundColor == null) {
        break missingId;
      }

      id = R.id.background_image;
      MaterialButton backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bayan_title;
      TextInputEditText bayanTitle = ViewBindings.findChildViewById(rootView, id);
      if (bayanTitle == null) {
        break missingId;
      }

      id = R.id.bayan_title_layout;
      TextInputLayout bayanTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bayanTitleLayout == null) {
        break missingId;
      }

      id = R.id.bayangraph_fontsize;
      AutoCompleteTextView bayangraphFontsize = ViewBindings.findChildViewById(rootView, id);
      if (bayangraphFontsize == null) {
        break missingId;
      }

      id = R.id.bayangraph_fonttype;
      AutoCompleteTextView bayangraphFonttype = ViewBindings.findChildViewById(rootView, id);
      if (bayangraphFonttype == null) {
        break missingId;
      }

      id = R.id.bayangraph_html;
      WebView bayangraphHtml = ViewBindings.findChildViewById(rootView, id);
      if (bayangraphHtml == null) {
        break missingId;
      }

      id = R.id.image_options;
      MaterialButton imageOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageOptions == null) {
        break missingId;
      }

      id = R.id.imagecover;
      MaterialButton imagecover = ViewBindings.findChildViewById(rootView, id);
      if (imagecover == null) {
        break missingId;
      }

      id = R.id.imagepos;
      MaterialButton imagepos = ViewBindings.findChildViewById(rootView, id);
      if (imagepos == null) {
        break missingId;
      }

      id = R.id.img_options;
      LinearLayout imgOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.main_options;
      LinearLayout mainOptions = ViewBindings.findChildViewById(rootView, id);
      if (mainOptions == null) {
        break missingId;
      }

      id = R.id.more_options;
      MaterialButton moreOptions = ViewBindings.findChildViewById(rootView, id);
      if (moreOptions == null) {
        break missingId;
      }

      id = R.id.page_number;
      TextInputEditText pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.save_bayan_jpg;
      MaterialButton saveBayanJpg = ViewBindings.findChildViewById(rootView, id);
      if (saveBayanJpg == null) {
        break missingId;
      }

      id = R.id.second_options;
      LinearLayout secondOptions = ViewBindings.findChildViewById(rootView, id);
      if (secondOptions == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeeded; the cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new ResultEditorBinding((LinearLayout) rootView, ImageHit, appBarLayout,
          backgroundColor, backgroundImage, bayanTitle, bayanTitleLayout, bayangraphFontsize,
          bayangraphFonttype, bayangraphHtml, imageOptions, imagecover, imagepos, imgOptions,
          mainOptions, moreOptions, pageNumber, saveBayanJpg, secondOptions, topAppBar);
    }
    // Converts the id of the failed lookup into its resource name and reports it in a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
