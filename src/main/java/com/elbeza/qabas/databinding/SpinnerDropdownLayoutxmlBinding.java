/*
 * Binds a layout that is a single TextView and exposes only that root; there are no child fields,
 * and bind does no id lookups.
 */
package com.elbeza.qabas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elbeza.qabas.R;

public final class SpinnerDropdownLayoutxmlBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerDropdownLayoutxmlBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownLayoutxmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownLayoutxmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_dropdown_layoutxml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownLayoutxmlBinding bind(@NonNull View rootView) {
    // An explicit null check gives an error that names the argument before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException here.
    return new SpinnerDropdownLayoutxmlBinding((TextView) rootView);
  }
}
