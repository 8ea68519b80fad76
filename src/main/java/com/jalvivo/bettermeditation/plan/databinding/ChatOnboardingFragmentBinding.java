/*
 * Wraps the close icon and continue button of the chat_onboarding_fragment layout in typed fields.
 * inflate builds the layout detached, adds it to the parent only when asked, and passes the
 * layout's root to bind. bind finds both children by id and throws with the resource name of the
 * first one it could not find. getRoot returns the root LinearLayout.
 */
package com.jalvivo.bettermeditation.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * View binding for chat_onboarding_fragment: the close icon and the continue button.
 */
public final class ChatOnboardingFragmentBinding implements RootBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final Button btnContinue;

  public ChatOnboardingFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView icClose,
      @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.btnContinue = btnContinue;
  }

  @NonNull
  public static ChatOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOnboardingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the block leaves id on the
    // missing view; with no icClose, the message names R.id.icClose and btnContinue is not
    // searched.
    missingId: {
      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      return new ChatOnboardingFragmentBinding((LinearLayout) rootView, icClose, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
