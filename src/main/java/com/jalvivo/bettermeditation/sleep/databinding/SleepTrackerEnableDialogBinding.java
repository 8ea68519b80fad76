/*
 * Gives the enable dialog typed access to its close icon and Settings button. inflate builds the
 * layout and passes its root to bind. bind looks up ivClose, then btSettings, and returns a
 * binding only when both exist; otherwise it throws naming the one it did not find. The root must
 * be a LinearLayout.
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
 * Binds the sleep tracker's enable dialog (layout/sleep_tracker_enable_dialog): close and Settings.
 */
public final class SleepTrackerEnableDialogBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btSettings;

  private SleepTrackerEnableDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView btSettings) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btSettings = btSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepTrackerEnableDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the dialog layout, not the parent, is the root bind receives;
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sleep_tracker_enable_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepTrackerEnableDialogBinding bind(@NonNull View rootView) {
    // If ivClose is missing, the lookups stop there, so the message names ivClose even when
    // btSettings is missing as well.
    int id;
    id = R.id.ivClose;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose != null) {
      id = R.id.btSettings;
      TextView btSettings = ViewBindings.findChildViewById(rootView, id);
      if (btSettings != null) {
        // A root that is not a LinearLayout fails this cast with ClassCastException after both
        // lookups succeed.
        return new SleepTrackerEnableDialogBinding((LinearLayout) rootView, ivClose, btSettings);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
