/*
 * Inflates or binds the expired-subscription screen, where some children are bindings of their
 * own. The two offer views are each bound again through LayoutExpiredOfferBinding and the loader
 * through LayoutLoaderFullscreenBinding, while the policy view is kept as it is. bind first checks
 * that all four top-level ids exist and only then binds the nested layouts. A child missing inside
 * a nested layout therefore fails after the outer check has passed, and the message carries that
 * child's id.
 */
package com.jalvivo.bettermeditation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;
import com.jalvivo.bettermeditation.appcore.presentation.view.PolicyView;

import binding.LayoutLoaderFullscreenBinding;
import binding.RootBinding;

/**
 * The expired-subscription screen (subscription_expired_fragment): the monthly and lifetime offers,
 * the policy links and the full-screen loader.
 */
public final class SubscriptionExpiredFragmentBinding implements RootBinding {
  @NonNull
  private final View rootView;

  /**
   * btnMonthly and btnLifetime are two instances of the same offer binding, one for each offer
   * view, so each has its own price text and buy button.
   */
  @NonNull
  public final LayoutExpiredOfferBinding btnMonthly;

  @NonNull
  public final LayoutExpiredOfferBinding btnLifetime;

  @NonNull
  public final PolicyView policyView;

  @NonNull
  public final LayoutLoaderFullscreenBinding loaderContainer;

  private SubscriptionExpiredFragmentBinding(@NonNull View rootView, @NonNull LayoutExpiredOfferBinding btnMonthly,
      @NonNull LayoutExpiredOfferBinding btnLifetime, @NonNull PolicyView policyView,
      @NonNull LayoutLoaderFullscreenBinding loaderContainer) {
    this.rootView = rootView;
    this.btnMonthly = btnMonthly;
    this.btnLifetime = btnLifetime;
    this.policyView = policyView;
    this.loaderContainer = loaderContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionExpiredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_expired_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionExpiredFragmentBinding bind(@NonNull View rootView) {
    // Order matters: positions 0 and 1 are the offer roots, 2 is the policy view and 3 is the
    // loader root, matching the constructor arguments below.
    int[] ids = {R.id.btnMonthly, R.id.btnLifetime, R.id.policyView, R.id.loaderContainer};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The monthly offer is bound before the lifetime one, so if both lack a child the exception
    // comes from the monthly offer. The offers share ids, so the message does not say which offer
    // failed.
    return new SubscriptionExpiredFragmentBinding(rootView, LayoutExpiredOfferBinding.bind(views[0]),
        LayoutExpiredOfferBinding.bind(views[1]), (PolicyView) views[2], LayoutLoaderFullscreenBinding.bind(views[3]));
  }
}
