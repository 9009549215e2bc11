/*
 * Gives the edit screen's code typed, non-null handles to the views of the activity_edit layout:
 * its buttons, its frame and linear containers, a background ImageView, a RoundedImageView and a
 * progress bar. inflate builds the tree and hands it to bind. bind resolves every child by id in a
 * fixed order and either returns a fully populated binding or throws on the first id it cannot
 * find. A binding object therefore never holds a null view.
 */
package com.ixsano.fulldp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsano.fulldp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnBlur;

  @NonNull
  public final Button btnColor;

  @NonNull
  public final Button btnCorners;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnEffect;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout btnsContainer;

  @NonNull
  public final FrameLayout editContainer;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final FrameLayout optionsContainer;

  /**
   * Declared as RoundedImageView, so the view under photo_editor_view must be that class or a
   * subclass. Otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundedImageView photoEditorView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityEditBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bannerContainer,
      @NonNull Button btnBack, @NonNull Button btnBlur, @NonNull Button btnColor,
      @NonNull Button btnCorners, @NonNull Button btnEdit, @NonNull Button btnEffect,
      @NonNull Button btnSave, @NonNull LinearLayout btnsContainer,
      @NonNull FrameLayout editContainer, @NonNull ImageView ivBackground,
      @NonNull FrameLayout optionsContainer, @NonNull RoundedImageView photoEditorView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.btnBack = btnBack;
    this.btnBlur = btnBlur;
    this.btnColor = btnColor;
    this.btnCorners = btnCorners;
    this.btnEdit = btnEdit;
    this.btnEffect = btnEffect;
    this.btnSave = btnSave;
    this.btnsContainer = btnsContainer;
    this.editContainer = editContainer;
    this.ivBackground = ivBackground;
    this.optionsContainer = optionsContainer;
    this.photoEditorView = photoEditorView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root's layout attributes get no parent
    // to resolve against and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself instead of the parent, which is
    // what bind must receive. The parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    // Callers passing true must supply a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, and this decides which id is reported when several
      // are missing. For example, with both btn_blur and progress_bar absent, only btn_blur is
      // named.
      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_blur;
      Button btnBlur = ViewBindings.findChildViewById(rootView, id);
      if (btnBlur == null) {
        break missingId;
      }

      id = R.id.btn_color;
      Button btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btn_corners;
      Button btnCorners = ViewBindings.findChildViewById(rootView, id);
      if (btnCorners == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_effect;
      Button btnEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnEffect == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btns_container;
      LinearLayout btnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnsContainer == null) {
        break missingId;
      }

      id = R.id.edit_container;
      FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.options_container;
      FrameLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.photo_editor_view;
      RoundedImageView photoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (photoEditorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The cast requires a LinearLayout root.
      return new ActivityEditBinding((LinearLayout) rootView, bannerContainer, btnBack, btnBlur,
          btnColor, btnCorners, btnEdit, btnEffect, btnSave, btnsContainer, editContainer,
          ivBackground, optionsContainer, photoEditorView, progressBar);
    }
    // id still holds the last id tried, which is the missing one, because each assignment comes
    // before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
