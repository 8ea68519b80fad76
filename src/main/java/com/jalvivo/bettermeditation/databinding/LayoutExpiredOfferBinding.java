/*
 * Binds one offer view that was inflated elsewhere; there is no inflate method. bind looks up the
 * price text and the buy button inside the given root and stores them with the root as final
 * fields. SubscriptionExpiredFragmentBinding calls bind once for each offer view it includes.
 */
package com.jalvivo.bettermeditation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * One offer of the expired-subscription screen (layout_expired_offer): its price line and its buy
 * button.
 */
public final class LayoutExpiredOfferBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMonthlySubscriptionPrice;

  @NonNull
  public final TextView tryMonthlySubscription;

  private LayoutExpiredOfferBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMonthlySubscriptionPrice,
      @NonNull TextView tryMonthlySubscription) {
    this.rootView = rootView;
    this.tvMonthlySubscriptionPrice = tvMonthlySubscriptionPrice;
    this.tryMonthlySubscription = tryMonthlySubscription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpiredOfferBinding bind(@NonNull View rootView) {
    // id always holds the id that was looked up last, so a failed lookup names the first missing
    // view; for example, when the price view is missing, the button lookup never runs and the
    // message names the price id.
    int id = R.id.tvMonthlySubscriptionPrice;
    TextView price = ViewBindings.findChildViewById(rootView, id);
    if (price != null) {
      id = R.id.tryMonthlySubscription;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button != null) {
        // The root must be a LinearLayout, which getRoot returns; any other root type fails here
        // with a ClassCastException.
        return new LayoutExpiredOfferBinding((LinearLayout) rootView, price, button);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
