/*
 * Holds the views of one subscription plan card, so a caller can set its check mark, icon, prices,
 * discount and title without looking the views up again. It has no inflate or bind method, so
 * whoever constructs it passes views it has already found, and getRoot() returns the first of
 * them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

/**
 * One plan card of the upsell screen; its root is the card itself.
 */
public final class SubscriptionPlanBinding implements RootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument is kept as given. rootView and card are separate parameters of the same type, so
   * the root and the inner card may be one view or two.
   */
  public SubscriptionPlanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheckIcon,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout card, @NonNull TextView tvDiscount,
      @NonNull TextView tvNewPrice, @NonNull TextView tvOldPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckIcon = ivCheckIcon;
    this.ivIcon = ivIcon;
    this.card = card;
    this.tvDiscount = tvDiscount;
    this.tvNewPrice = tvNewPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvTitle = tvTitle;
  }

  /**
   * Declared to return plain View, while the field is the ConstraintLayout the constructor
   * received.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
