/*
 * Wraps the view tree of the main_activity layout so that its root and four named children can be
 * used as typed fields instead of repeated lookups. The inflate methods build the tree from the
 * layout and hand it to bind. bind looks up each child by id in a fixed order and throws at the
 * first one it can't find, naming that id's resource. So a returned binding always has all four
 * fields set.
 */
package com.elbeza.qabas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elbeza.qabas.R;

/**
 * Holds the views of the main_activity layout. All four children must be present for bind() to
 * return.
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 FragmentNavViewer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final MaterialToolbar topAppBar;

  @NonNull
  public final LinearLayout updateAppNoti;

  /**
   * Private, so instances come only from bind, after every child was found.
   */
  private MainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 FragmentNavViewer, @NonNull BottomNavigationView bottomNavigation,
      @NonNull MaterialToolbar topAppBar, @NonNull LinearLayout updateAppNoti) {
    this.rootView = rootView;
    this.FragmentNavViewer = FragmentNavViewer;
    this.bottomNavigation = bottomNavigation;
    this.topAppBar = topAppBar;
    this.updateAppNoti = updateAppNoti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand below; when attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id holding the id just tried and breaks out of this labeled block,
    // so the code after it names exactly the missing view. For example, a layout without
    // bottom_navigation ends with id set to R.id.bottom_navigation and a message ending in a name
    // of the form package:id/bottom_navigation.
    missingId: {
      id = R.id.FragmentNavViewer;
      ViewPager2 FragmentNavViewer = ViewBindings.findChildViewById(rootView, id);
      if (FragmentNavViewer == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.update_app_noti;
      LinearLayout updateAppNoti = ViewBindings.findChildViewById(rootView, id);
      if (updateAppNoti == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other view type fails this cast even when all
      // four children exist.
      return new MainActivityBinding((LinearLayout) rootView, FragmentNavViewer, bottomNavigation,
          topAppBar, updateAppNoti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
