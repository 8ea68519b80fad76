/*
 * Gives the log-in confirmation layout typed access to its views. inflate creates the view tree
 * and hands it to bind. bind looks up ivClose, then btnYes, then btnNo, and builds the binding
 * only when all three exist. Otherwise it throws a NullPointerException naming the first absent
 * view, so the fields are never null.
 */
package com.jalvivo.bettermeditation.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the guest's log-in confirmation (layout/confirm_login_dialog): its close button, the continue
 * button (btnYes) and the cancel button (btnNo).
 */
public final class ConfirmLoginDialogBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final TextView btnNo;

  /**
   * Only bind reaches this private constructor, and it does so once all three views are in hand.
   */
  private ConfirmLoginDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView btnYes, @NonNull TextView btnNo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btnYes = btnYes;
    this.btnNo = btnNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmLoginDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached, so the parent only shapes its layout params. The addView
    // below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.confirm_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmLoginDialogBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id, so the failure path below can report exactly which view was
    // missing.
    int id = R.id.ivClose;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose != null) {
      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes != null) {
        id = R.id.btnNo;
        TextView btnNo = ViewBindings.findChildViewById(rootView, id);
        if (btnNo != null) {
          // rootView must be a LinearLayout; any other root fails this cast with
          // ClassCastException.
          return new ConfirmLoginDialogBinding((LinearLayout) rootView, ivClose, btnYes, btnNo);
        }
      }
    }
    // getResourceName returns the name in package:type/entry form, so a missing btnYes yields a
    // message ending in id/btnYes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
