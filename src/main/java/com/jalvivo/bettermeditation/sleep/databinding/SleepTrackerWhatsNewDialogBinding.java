/*
 * Gives the what's-new dialog typed access to its close icon and Enable button. inflate builds the
 * layout and passes its root to bind. bind looks up ivClose, then btEnable, and returns a binding
 * only when both exist; otherwise it throws naming the one it did not find. The root must be a
 * LinearLayout.
 */
package com.jalvivo.bettermeditation.sleep.databinding;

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
 * Binds the sleep tracker's what's-new dialog (layout/sleep_tracker_whats_new_dialog): close and Enable.
 */
public final class SleepTrackerWhatsNewDialogBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btEnable;

  private SleepTrackerWhatsNewDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView btEnable) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btEnable = btEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepTrackerWhatsNewDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the dialog layout, not the parent, is the root bind receives;
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sleep_tracker_whats_new_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepTrackerWhatsNewDialogBinding bind(@NonNull View rootView) {
    // If ivClose is missing, the lookups stop there, so the message names ivClose even when
    // btEnable is missing as well.
    int id;
    id = R.id.ivClose;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose != null) {
      id = R.id.btEnable;
      TextView btEnable = ViewBindings.findChildViewById(rootView, id);
      if (btEnable != null) {
        // A root that is not a LinearLayout fails this cast with ClassCastException after both
        // lookups succeed.
        return new SleepTrackerWhatsNewDialogBinding((LinearLayout) rootView, ivClose, btEnable);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
