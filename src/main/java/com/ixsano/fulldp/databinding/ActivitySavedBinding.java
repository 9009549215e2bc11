/*
 * Bundles the activity_saved layout's back, gallery-save, set-picture and share buttons and its
 * logo image into one object. Inflating goes through bind, which finds each of the five children
 * by id in a fixed order and throws on the first one that is absent. Every public field is
 * therefore non-null once construction succeeds.
 */
package com.ixsano.fulldp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsano.fulldp.R;

public final class ActivitySavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSaveInGallery;

  @NonNull
  public final Button btnSetDp;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivLogo;

  private ActivitySavedBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnSaveInGallery, @NonNull Button btnSetDp, @NonNull Button btnShare,
      @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveInGallery = btnSaveInGallery;
    this.btnSetDp = btnSetDp;
    this.btnShare = btnShare;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind needs, instead of the
    // parent. Attachment, when requested, is done manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // If btn_save_in_gallery and iv_logo are both absent, the message names btn_save_in_gallery,
      // because lookups stop at the first failure.
      id = R.id.btn_save_in_gallery;
      Button btnSaveInGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveInGallery == null) {
        break missingId;
      }

      id = R.id.btn_set_dp;
      Button btnSetDp = ViewBindings.findChildViewById(rootView, id);
      if (btnSetDp == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ActivitySavedBinding((LinearLayout) rootView, btnBack, btnSaveInGallery, btnSetDp,
          btnShare, ivLogo);
    }
    // Only reachable through a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
