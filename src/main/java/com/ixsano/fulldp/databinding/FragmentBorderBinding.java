/*
 * Holds the fragment_border layout's pick button and two seek bars, one under seek_bar_border and
 * one under seek_bar_roundness. inflate builds the tree, and bind resolves the three children in
 * order. It throws with the first missing id's name instead of leaving a field null.
 */
package com.ixsano.fulldp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsano.fulldp.R;

public final class FragmentBorderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPick;

  @NonNull
  public final SeekBar seekBarBorder;

  @NonNull
  public final SeekBar seekBarRoundness;

  private FragmentBorderBinding(@NonNull LinearLayout rootView, @NonNull Button btnPick,
      @NonNull SeekBar seekBarBorder, @NonNull SeekBar seekBarRoundness) {
    this.rootView = rootView;
    this.btnPick = btnPick;
    this.seekBarBorder = seekBarBorder;
    this.seekBarRoundness = seekBarRoundness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind, while the parent still supplies layout
    // params. Attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_border, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBorderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_pick;
      Button btnPick = ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
        break missingId;
      }

      // Both seek bars share the SeekBar type, so only the id tells them apart. Swapping the two
      // ids in the layout would swap the fields without any error.
      id = R.id.seek_bar_border;
      SeekBar seekBarBorder = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBorder == null) {
        break missingId;
      }

      id = R.id.seek_bar_roundness;
      SeekBar seekBarRoundness = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRoundness == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new FragmentBorderBinding((LinearLayout) rootView, btnPick, seekBarBorder,
          seekBarRoundness);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
