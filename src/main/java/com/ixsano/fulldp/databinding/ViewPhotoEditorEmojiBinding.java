/*
 * Binds the view_photo_editor_emoji layout to typed fields: inflate builds the view tree and bind
 * finds the border, align, close and zoom frames and the text view beneath its root. Both inflate
 * overloads end in bind, so every binding has passed the same lookups. The fields are final and
 * are set once by the private constructor, so an instance always refers to exactly one view tree.
 */
package com.ixsano.fulldp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsano.fulldp.R;

public final class ViewPhotoEditorEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frmBorder;

  @NonNull
  public final FrameLayout imgPhotoEditorAlign;

  @NonNull
  public final FrameLayout imgPhotoEditorClose;

  @NonNull
  public final FrameLayout imgPhotoEditorZoom;

  @NonNull
  public final TextView tvPhotoEditorText;

  private ViewPhotoEditorEmojiBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frmBorder,
      @NonNull FrameLayout imgPhotoEditorAlign, @NonNull FrameLayout imgPhotoEditorClose,
      @NonNull FrameLayout imgPhotoEditorZoom, @NonNull TextView tvPhotoEditorText) {
    this.rootView = rootView;
    this.frmBorder = frmBorder;
    this.imgPhotoEditorAlign = imgPhotoEditorAlign;
    this.imgPhotoEditorClose = imgPhotoEditorClose;
    this.imgPhotoEditorZoom = imgPhotoEditorZoom;
    this.tvPhotoEditorText = tvPhotoEditorText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoEditorEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoEditorEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: the parent only supplies layout params, and the addView
    // below does the attaching. For that reason attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_photo_editor_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoEditorEmojiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.frmBorder;
      FrameLayout frmBorder = ViewBindings.findChildViewById(rootView, id);
      if (frmBorder == null) {
        break missingId;
      }

      id = R.id.imgPhotoEditorAlign;
      FrameLayout imgPhotoEditorAlign = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoEditorAlign == null) {
        break missingId;
      }

      id = R.id.imgPhotoEditorClose;
      FrameLayout imgPhotoEditorClose = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoEditorClose == null) {
        break missingId;
      }

      id = R.id.imgPhotoEditorZoom;
      FrameLayout imgPhotoEditorZoom = ViewBindings.findChildViewById(rootView, id);
      if (imgPhotoEditorZoom == null) {
        break missingId;
      }

      id = R.id.tvPhotoEditorText;
      TextView tvPhotoEditorText = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoEditorText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout's root to be a
      // FrameLayout, and any other root type throws ClassCastException here.
      return new ViewPhotoEditorEmojiBinding((FrameLayout) rootView, frmBorder,
          imgPhotoEditorAlign, imgPhotoEditorClose, imgPhotoEditorZoom, tvPhotoEditorText);
    }
    // Reached only through a break, so id still holds the failed lookup. getResourceName gives the
    // full package:type/entry name, so the message ends in something like id/frmBorder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
