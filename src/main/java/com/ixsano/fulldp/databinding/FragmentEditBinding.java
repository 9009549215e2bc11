/*
 * Collects the fragment_edit layout's crop button and three SwitchCompat toggles under s_move,
 * s_rotate and s_zoom. bind resolves them in order and throws with the first missing id's name, so
 * a returned binding never has a null field.
 */
package com.ixsano.fulldp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsano.fulldp.R;

public final class FragmentEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCrop;

  /**
   * The toggles are typed SwitchCompat, so a layout using android.widget.Switch at these ids would
   * make bind throw ClassCastException.
   */
  @NonNull
  public final SwitchCompat sMove;

  @NonNull
  public final SwitchCompat sRotate;

  @NonNull
  public final SwitchCompat sZoom;

  private FragmentEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnCrop,
      @NonNull SwitchCompat sMove, @NonNull SwitchCompat sRotate, @NonNull SwitchCompat sZoom) {
    this.rootView = rootView;
    this.btnCrop = btnCrop;
    this.sMove = sMove;
    this.sRotate = sRotate;
    this.sZoom = sZoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind, rather than the parent that an
    // attached inflate returns.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_crop;
      Button btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.s_move;
      SwitchCompat sMove = ViewBindings.findChildViewById(rootView, id);
      if (sMove == null) {
        break missingId;
      }

      id = R.id.s_rotate;
      SwitchCompat sRotate = ViewBindings.findChildViewById(rootView, id);
      if (sRotate == null) {
        break missingId;
      }

      id = R.id.s_zoom;
      SwitchCompat sZoom = ViewBindings.findChildViewById(rootView, id);
      if (sZoom == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentEditBinding((LinearLayout) rootView, btnCrop, sMove, sRotate, sZoom);
    }
    // id holds the failed lookup's id, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
