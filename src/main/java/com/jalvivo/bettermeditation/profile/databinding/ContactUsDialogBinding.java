/*
 * Provides typed access to the contact-us layout: its close icon, the message field and the send
 * label. inflate creates the view tree and forwards it to bind. bind finds ivCloseDialog,
 * etFeedback and tvSendFeedback in that order, and throws at the first one that is absent, naming
 * it. A binding is built only when all three were found, so every field holds a view.
 */
package com.jalvivo.bettermeditation.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the contact-us dialog (layout/contact_us_dialog): its close button, the message field and the send button.
 */
public final class ContactUsDialogBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final TextView tvSendFeedback;

  /**
   * The constructor is private; bind calls it only after all three lookups have succeeded.
   */
  private ContactUsDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCloseDialog, @NonNull EditText etFeedback, @NonNull TextView tvSendFeedback) {
    this.rootView = rootView;
    this.ivCloseDialog = ivCloseDialog;
    this.etFeedback = etFeedback;
    this.tvSendFeedback = tvSendFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so a non-null parent only supplies layout params. If
    // attachToParent is true, the addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.contact_us_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsDialogBinding bind(@NonNull View rootView) {
    // Before each search, id is set to the view being looked for, and after a failure it still
    // holds that view's id.
    int id = R.id.ivCloseDialog;
    ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
    if (ivCloseDialog != null) {
      id = R.id.etFeedback;
      // The found view is assigned as an EditText, so a view with this id of another type fails
      // with ClassCastException.
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback != null) {
        id = R.id.tvSendFeedback;
        TextView tvSendFeedback = ViewBindings.findChildViewById(rootView, id);
        if (tvSendFeedback != null) {
          // The layout's root must be a LinearLayout for this cast to succeed.
          return new ContactUsDialogBinding((LinearLayout) rootView, ivCloseDialog, etFeedback, tvSendFeedback);
        }
      }
    }
    // If etFeedback is missing, the search stops there, tvSendFeedback is never checked, and the
    // message names etFeedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
