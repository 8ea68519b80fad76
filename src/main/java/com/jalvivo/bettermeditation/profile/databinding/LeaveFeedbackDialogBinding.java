/*
 * Maps the leave-feedback layout to typed fields for its close icon and two action labels. inflate
 * builds the view tree and delegates to bind. bind looks up ivCloseDialog, tvPositiveBtn and
 * tvNegativeBtn in sequence and throws at the first one missing, naming its resource. Because only
 * bind reaches the constructor, every field of a returned binding holds a found view.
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
 * Binds the leave-feedback dialog (layout/leave_feedback_dialog): its close button, the rate button and the write-to-us button.
 */
public final class LeaveFeedbackDialogBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvPositiveBtn;

  @NonNull
  public final TextView tvNegativeBtn;

  /**
   * Private constructor: bind calls it only once all three views have been found.
   */
  private LeaveFeedbackDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseDialog, @NonNull TextView tvPositiveBtn, @NonNull TextView tvNegativeBtn) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.tvPositiveBtn = tvPositiveBtn;
    this.tvNegativeBtn = tvNegativeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaveFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so that the parent only contributes layout params. The
    // attach that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.leave_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaveFeedbackDialogBinding bind(@NonNull View rootView) {
    // id always holds the view currently being searched for, so the failure path below reports the
    // right one.
    int id = R.id.ivCloseDialog;
    ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
    if (ivCloseDialog != null) {
      id = R.id.tvPositiveBtn;
      TextView tvPositiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPositiveBtn != null) {
        id = R.id.tvNegativeBtn;
        TextView tvNegativeBtn = ViewBindings.findChildViewById(rootView, id);
        if (tvNegativeBtn != null) {
          // The cast expects a LinearLayout at the root; any other root type throws
          // ClassCastException here.
          return new LeaveFeedbackDialogBinding((LinearLayout) rootView, ivCloseDialog, tvPositiveBtn, tvNegativeBtn);
        }
      }
    }
    // For a layout that has the close icon and positive label but no tvNegativeBtn, id is
    // R.id.tvNegativeBtn and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
