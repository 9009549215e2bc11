/*
 * Binds the fragment_text_font layout, whose root is a LinearLayout holding a RecyclerView and a
 * SeekBar found by id. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the two children and builds the binding through the private constructor, so an instance
 * always holds both views. Callers get the root through getRoot and the children through the
 * public fields.
 */
package com.ixsano.fulldp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsano.fulldp.R;

public final class FragmentTextFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerFont;

  @NonNull
  public final SeekBar seekBar;

  private FragmentTextFontBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerFont, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.recyclerFont = recyclerFont;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attaching is asked for, so the
    // parent only supplies layout params and the addView below does the attaching; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextFontBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.recycler_font;
      RecyclerView recyclerFont = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFont == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTextFontBinding((LinearLayout) rootView, recyclerFont, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
