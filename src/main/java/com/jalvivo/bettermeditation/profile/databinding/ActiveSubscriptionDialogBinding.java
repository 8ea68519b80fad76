/*
 * Turns the dialog layout into a typed holder of its views. inflate builds the tree and passes it
 * to bind, which finds each required child by id in turn and only then calls the private
 * constructor. A missing child makes bind throw instead, so every instance holds both views.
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
 * Binds the store subscriber's notice before the deletion (layout/active_subscription_dialog): its close
 * button and the button that goes on to the deletion confirmation (btnOk).
 */
public final class ActiveSubscriptionDialogBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnOk;

  /**
   * The constructor is private, so bind is the only way to create an instance, and every field it
   * sets comes from a view bind has already found.
   */
  private ActiveSubscriptionDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView btnOk) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveSubscriptionDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params.
    // Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.active_subscription_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiveSubscriptionDialogBinding bind(@NonNull View rootView) {
    int id = R.id.ivClose;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose != null) {
      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk != null) {
        return new ActiveSubscriptionDialogBinding((LinearLayout) rootView, ivClose, btnOk);
      }
    }
    // id still holds the lookup that failed. If ivClose is found but btnOk is not, the message
    // names btnOk's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
