/*
 * Binds the activity_main_nav layout: its DrawerLayout root, a nested binding for an included
 * child view, and a RecyclerView. bind builds the nested ActivityMainBinding from the included
 * view before it checks the list. Callers reach the inner views through mainNav.
 */
package com.ixsano.fulldp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsano.fulldp.R;

public final class ActivityMainNavBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * drawerLayout and the private rootView are the same object, both set from the root in bind.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ActivityMainBinding mainNav;

  @NonNull
  public final RecyclerView rvNav;

  private ActivityMainNavBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ActivityMainBinding mainNav, @NonNull RecyclerView rvNav) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.mainNav = mainNav;
    this.rvNav = rvNav;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNavBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.main_nav;
      // Looked up as a plain View and handed to ActivityMainBinding.bind. Any exception from that
      // call propagates before rv_nav is checked.
      View mainNav = ViewBindings.findChildViewById(rootView, id);
      if (mainNav == null) {
        break missingId;
      }
      ActivityMainBinding binding_mainNav = ActivityMainBinding.bind(mainNav);

      id = R.id.rv_nav;
      RecyclerView rvNav = ViewBindings.findChildViewById(rootView, id);
      if (rvNav == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, because the lookups above search only
      // the root's children.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Both casts require a DrawerLayout root.
      return new ActivityMainNavBinding((DrawerLayout) rootView, drawerLayout, binding_mainNav,
          rvNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
