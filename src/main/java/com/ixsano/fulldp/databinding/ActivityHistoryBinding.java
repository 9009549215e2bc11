/*
 * Binds the activity_history layout's back button, user picture, RecyclerView and a TextView into
 * one object. inflate produces the tree, and bind resolves the four children by id. It returns the
 * binding only when each child is present, and otherwise throws with the name of the first absent
 * id.
 */
package com.ixsano.fulldp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsano.fulldp.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView ivUserDp;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvNoWork;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ImageView ivUserDp, @NonNull RecyclerView recyclerView, @NonNull TextView tvNoWork) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivUserDp = ivUserDp;
    this.recyclerView = recyclerView;
    this.tvNoWork = tvNoWork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, not the parent, so bind receives the view
    // whose children it searches. Any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    // Callers passing true must supply a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order here decides the reported id. If both btn_back and tv_no_work are absent, only
      // btn_back is named.
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_user_dp;
      ImageView ivUserDp = ViewBindings.findChildViewById(rootView, id);
      if (ivUserDp == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_no_work;
      TextView tvNoWork = ViewBindings.findChildViewById(rootView, id);
      if (tvNoWork == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root class fails with
      // ClassCastException.
      return new ActivityHistoryBinding((LinearLayout) rootView, btnBack, ivUserDp, recyclerView,
          tvNoWork);
    }
    // Reached only through a break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
