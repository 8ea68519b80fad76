/*
 * Wraps the views of the chat_long_onboarding_fragment layout in typed fields, so a fragment
 * reaches the close icon, step progress, pager and continue button without lookups of its own.
 * inflate builds the layout, adds it to the parent only when asked, and passes the layout's own
 * root to bind. bind finds each required child by id and builds the binding, or throws naming the
 * first view it could not find. getRoot hands back that root for RootBinding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.jalvivo.bettermeditation.R;
import com.jalvivo.bettermeditation.appcore.utils.view.StepsProgressView;

import binding.RootBinding;

/**
 * View binding for chat_long_onboarding_fragment: the close icon, the steps' progress, the pager
 * of pages and the continue button.
 */
public final class ChatLongOnboardingFragmentBinding implements RootBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final StepsProgressView progressView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final Button btnContinue;

  public ChatLongOnboardingFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView icClose,
      @NonNull StepsProgressView progressView, @NonNull ViewPager2 pager, @NonNull Button btnContinue) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.progressView = progressView;
    this.pager = pager;
    this.btnContinue = btnContinue;
  }

  @NonNull
  public static ChatLongOnboardingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root instead of the parent,
    // which is the view bind must search and cast; attaching is then done by hand.
    View root = inflater.inflate(R.layout.chat_long_onboarding_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLongOnboardingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed: if the pager
    // is missing, the block stops at R.id.pager, the message names that resource, and btnContinue
    // is never searched.
    missingId: {
      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.progressView;
      StepsProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ChatLongOnboardingFragmentBinding((LinearLayout) rootView, icClose, progressView,
          pager, btnContinue);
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
