/*
 * Gives typed access to the fragment_color layout's six views under colour-named ids and its
 * btn_pick_color button. inflate passes the tree to bind, which checks all seven children in
 * alphabetical id order. It throws on the first absent child, naming it.
 */
package com.ixsano.fulldp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsano.fulldp.R;

public final class FragmentColorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The colour-named fields are typed only as View, so any view class in the layout satisfies
   * them, and callers get no Button methods from them.
   */
  @NonNull
  public final View btnBlack;

  @NonNull
  public final View btnGreen;

  /**
   * btnPickColor alone is typed Button. The view under btn_pick_color must be a Button or a
   * subclass, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final Button btnPickColor;

  @NonNull
  public final View btnPink;

  @NonNull
  public final View btnPurple;

  @NonNull
  public final View btnRed;

  @NonNull
  public final View btnWhite;

  private FragmentColorBinding(@NonNull LinearLayout rootView, @NonNull View btnBlack,
      @NonNull View btnGreen, @NonNull Button btnPickColor, @NonNull View btnPink,
      @NonNull View btnPurple, @NonNull View btnRed, @NonNull View btnWhite) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnGreen = btnGreen;
    this.btnPickColor = btnPickColor;
    this.btnPink = btnPink;
    this.btnPurple = btnPurple;
    this.btnRed = btnRed;
    this.btnWhite = btnWhite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root, the view bind expects. The
    // optional parent only shapes layout params until the manual attach below.
    View root = inflater.inflate(R.layout.fragment_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // For example, if btn_pink and btn_white are both missing, the search stops at btn_pink and
    // only that name is reported.
    missingId: {
      id = R.id.btn_black;
      View btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btn_green;
      View btnGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnGreen == null) {
        break missingId;
      }

      id = R.id.btn_pick_color;
      Button btnPickColor = ViewBindings.findChildViewById(rootView, id);
      if (btnPickColor == null) {
        break missingId;
      }

      id = R.id.btn_pink;
      View btnPink = ViewBindings.findChildViewById(rootView, id);
      if (btnPink == null) {
        break missingId;
      }

      id = R.id.btn_purple;
      View btnPurple = ViewBindings.findChildViewById(rootView, id);
      if (btnPurple == null) {
        break missingId;
      }

      id = R.id.btn_red;
      View btnRed = ViewBindings.findChildViewById(rootView, id);
      if (btnRed == null) {
        break missingId;
      }

      id = R.id.btn_white;
      View btnWhite = ViewBindings.findChildViewById(rootView, id);
      if (btnWhite == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentColorBinding((LinearLayout) rootView, btnBlack, btnGreen, btnPickColor,
          btnPink, btnPurple, btnRed, btnWhite);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
