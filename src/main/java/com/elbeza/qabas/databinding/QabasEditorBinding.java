/*
 * Holds typed references to the views of the qabas_editor layout: the app bar and toolbar, seven
 * formatting buttons, a progress bar and a RichEditor. Either inflate overload builds the view
 * tree and passes its root to bind, and bind can also be called on a tree that already exists.
 * bind looks up every required child by id in a fixed order and throws on the first one it cannot
 * find, so a constructed binding always holds all eleven children. Nothing changes after
 * construction; the object only hands out the views.
 */
package com.elbeza.qabas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.elbeza.qabas.R;

import jp.wasabeef.richeditor.RichEditor;

public final class QabasEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionBgColor;

  @NonNull
  public final MaterialButton actionBold;

  @NonNull
  public final MaterialButton actionItalic;

  @NonNull
  public final MaterialButton actionRedo;

  @NonNull
  public final MaterialButton actionTxtColor;

  @NonNull
  public final MaterialButton actionUnderline;

  @NonNull
  public final MaterialButton actionUndo;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ProgressBar loadingPage;

  @NonNull
  public final RichEditor partBayan;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private, so bind is the only way to build one; it stores the views without checks because bind
   * has already rejected every null.
   */
  private QabasEditorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionBgColor,
      @NonNull MaterialButton actionBold, @NonNull MaterialButton actionItalic,
      @NonNull MaterialButton actionRedo, @NonNull MaterialButton actionTxtColor,
      @NonNull MaterialButton actionUnderline, @NonNull MaterialButton actionUndo,
      @NonNull AppBarLayout appBarLayout, @NonNull ProgressBar loadingPage,
      @NonNull RichEditor partBayan, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.actionBgColor = actionBgColor;
    this.actionBold = actionBold;
    this.actionItalic = actionItalic;
    this.actionRedo = actionRedo;
    this.actionTxtColor = actionTxtColor;
    this.actionUnderline = actionUnderline;
    this.actionUndo = actionUndo;
    this.appBarLayout = appBarLayout;
    this.loadingPage = loadingPage;
    this.partBayan = partBayan;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QabasEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QabasEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even with a parent. The parent still supplies layout params for
    // the root, and attaching by hand below means bind gets the layout's own root rather than the
    // parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.qabas_editor, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null; the
      // one-argument overload passes false to avoid this.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QabasEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in the outer variable before searching, and a null result breaks out
    // of this block, skipping the remaining lookups. If action_bg_color is found but action_bold
    // is not, the block exits with id equal to R.id.action_bold, and the message below names that
    // view.
    missingId: {
      id = R.id.action_bg_color;
      MaterialButton actionBgColor = ViewBindings.findChildViewById(rootView, id);
      if (actionBgColor == null) {
        break missingId;
      }

      id = R.id.action_bold;
      MaterialButton actionBold = ViewBindings.findChildViewById(rootView, id);
      if (actionBold == null) {
        break missingId;
      }

      id = R.id.action_italic;
      MaterialButton actionItalic = ViewBindings.findChildViewById(rootView, id);
      if (actionItalic == null) {
        break missingId;
      }

      id = R.id.action_redo;
      MaterialButton actionRedo = ViewBindings.findChildViewById(rootView, id);
      if (actionRedo == null) {
        break missingId;
      }

      id = R.id.action_txt_color;
      MaterialButton actionTxtColor = ViewBindings.findChildViewById(rootView, id);
      if (actionTxtColor == null) {
        break missingId;
      }

      id = R.id.action_underline;
      MaterialButton actionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (actionUnderline == null) {
        break missingId;
      }

      id = R.id.action_undo;
      MaterialButton actionUndo = ViewBindings.findChildViewById(rootView, id);
      if (actionUndo == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.loading_page;
      ProgressBar loadingPage = ViewBindings.findChildViewById(rootView, id);
      if (loadingPage == null) {
        break missingId;
      }

      id = R.id.part_bayan;
      RichEditor partBayan = ViewBindings.findChildViewById(rootView, id);
      if (partBayan == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new QabasEditorBinding((LinearLayout) rootView, actionBgColor, actionBold,
          actionItalic, actionRedo, actionTxtColor, actionUnderline, actionUndo, appBarLayout,
          loadingPage, partBayan, topAppBar);
    }
    // Converts the id left by the failed lookup into its resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
