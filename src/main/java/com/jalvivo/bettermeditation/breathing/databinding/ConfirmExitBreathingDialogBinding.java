/*
 * Wraps the exit-confirmation layout's root and its three controls. inflate inflates the layout
 * and delegates to bind, which can also wrap a view inflated elsewhere. bind checks the three
 * views in a fixed order and builds the binding only when all of them are present.
 */
package com.jalvivo.bettermeditation.breathing.databinding;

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
 * Binds the practice's exit confirmation (layout/confirm_exit_breathing_dialog): its close button, the stop
 * button (btnYes) and the continue button (btnNo).
 */
public final class ConfirmExitBreathingDialogBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final TextView btnNo;

  /**
   * Takes views that bind has already checked; it does no lookup of its own.
   */
  private ConfirmExitBreathingDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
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
  public static ConfirmExitBreathingDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; with attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.confirm_exit_breathing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmExitBreathingDialogBinding bind(@NonNull View rootView) {
    // id always holds the id last looked for, so after a failed check it names the missing view.
    // For example, with ivClose found and btnYes absent, the chain falls through with id equal to
    // R.id.btnYes.
    int id = R.id.ivClose;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose != null) {
      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes != null) {
        id = R.id.btnNo;
        TextView btnNo = ViewBindings.findChildViewById(rootView, id);
        if (btnNo != null) {
          // The root cast comes only after all three views are found, so a missing view is
          // reported before a root of the wrong type.
          return new ConfirmExitBreathingDialogBinding((LinearLayout) rootView, ivClose, btnYes, btnNo);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
