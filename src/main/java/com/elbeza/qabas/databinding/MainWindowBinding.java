/*
 * Wraps the view tree of the main_window layout, whose root is a ScrollView, and exposes six of
 * its children as typed fields. These are an AutoCompleteTextView, a LinearLayout with a TextView,
 * a MaterialButton, another TextView and a ProgressBar. The inflate methods build the tree and
 * pass it to bind, which looks the children up by id one after another. bind throws on the first
 * child it can't find, so a binding never holds a null field.
 */
package com.elbeza.qabas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elbeza.qabas.R;

/**
 * Holds the views of the main_window layout. All six children must be present for bind() to
 * return.
 */
public final class MainWindowBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoCompleteTextView bayangraphLang;

  @NonNull
  public final LinearLayout bayangraphError;

  @NonNull
  public final TextView bayangraphTextError;

  @NonNull
  public final MaterialButton getBayanJpg;

  @NonNull
  public final TextView history;

  @NonNull
  public final ProgressBar loadingPage;

  /**
   * Private, so a binding is only made by bind once all six children were found.
   */
  private MainWindowBinding(@NonNull ScrollView rootView,
      @NonNull AutoCompleteTextView bayangraphLang, @NonNull LinearLayout bayangraphError,
      @NonNull TextView bayangraphTextError, @NonNull MaterialButton getBayanJpg,
      @NonNull TextView history, @NonNull ProgressBar loadingPage) {
    this.rootView = rootView;
    this.bayangraphLang = bayangraphLang;
    this.bayangraphError = bayangraphError;
    this.bayangraphTextError = bayangraphTextError;
    this.getBayanJpg = getBayanJpg;
    this.history = history;
    this.loadingPage = loadingPage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added by hand below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.main_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that returns null breaks out of this labeled block with id still holding the id it
    // tried, and the code after the block turns that id into its resource name. For example, if
    // only loading_page is absent, the five earlier lookups succeed and the exception text is
    // "Missing required view with ID: " followed by a name of the form package:id/loading_page.
    missingId: {
      id = R.id.bayangraph_lang;
      AutoCompleteTextView bayangraphLang = ViewBindings.findChildViewById(rootView, id);
      if (bayangraphLang == null) {
        break missingId;
      }

      id = R.id.bayangraph_error;
      LinearLayout bayangraphError = ViewBindings.findChildViewById(rootView, id);
      if (bayangraphError == null) {
        break missingId;
      }

      id = R.id.bayangraph_text_error;
      TextView bayangraphTextError = ViewBindings.findChildViewById(rootView, id);
      if (bayangraphTextError == null) {
        break missingId;
      }

      id = R.id.get_bayan_jpg;
      MaterialButton getBayanJpg = ViewBindings.findChildViewById(rootView, id);
      if (getBayanJpg == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.loading_page;
      ProgressBar loadingPage = ViewBindings.findChildViewById(rootView, id);
      if (loadingPage == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type fails this cast even if every child was
      // found.
      return new MainWindowBinding((ScrollView) rootView, bayangraphLang,
          bayangraphError, bayangraphTextError, getBayanJpg, history, loadingPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
