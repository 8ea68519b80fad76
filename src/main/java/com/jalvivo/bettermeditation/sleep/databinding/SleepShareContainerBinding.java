/*
 * Holds the views of the share card: two cards, the history list, the in-bed and woke-up rows, the
 * quality animation with its quality and score texts, and the start and end sleep times. It has no
 * inflate or bind. An instance is made only by calling the public constructor with views found
 * elsewhere, and getRoot returns the root passed in.
 */
package com.jalvivo.bettermeditation.sleep.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import binding.RootBinding;

/**
 * The sleep tracker's share card (layout/sleep_share_container, included as shareContainer), built by the
 * tracker's binding inflater in this order.
 */
public final class SleepShareContainerBinding implements RootBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardHistory;

  @NonNull
  public final MaterialCardView cardSleepRange;

  @NonNull
  public final ImageView ivBottom;

  /**
   * Held as a TextView, so only TextView calls apply to it here.
   */
  @NonNull
  public final TextView ivLogo;

  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final LinearLayout llInBed;

  @NonNull
  public final LinearLayout llWokeUp;

  @NonNull
  public final LottieAnimationView progressQualityView;

  /**
   * shareContainer and rootView are two ConstraintLayout parameters stored separately; the
   * constructor does not require them to be the same view.
   */
  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final TextView tvEndSleepTitle;

  @NonNull
  public final TextView tvEndSleepValue;

  @NonNull
  public final MaterialTextView tvQuality;

  @NonNull
  public final TextView tvQualityScore;

  @NonNull
  public final TextView tvStartSleepTitle;

  @NonNull
  public final TextView tvStartSleepValue;

  public SleepShareContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardHistory,
      @NonNull MaterialCardView cardSleepRange,
      @NonNull ImageView ivBottom,
      @NonNull TextView ivLogo,
      @NonNull RecyclerView listHistory,
      @NonNull LinearLayout llInBed,
      @NonNull LinearLayout llWokeUp,
      @NonNull LottieAnimationView progressQualityView,
      @NonNull ConstraintLayout shareContainer,
      @NonNull TextView tvEndSleepTitle,
      @NonNull TextView tvEndSleepValue,
      @NonNull MaterialTextView tvQuality,
      @NonNull TextView tvQualityScore,
      @NonNull TextView tvStartSleepTitle,
      @NonNull TextView tvStartSleepValue) {
    this.rootView = rootView;
    this.cardHistory = cardHistory;
    this.cardSleepRange = cardSleepRange;
    this.ivBottom = ivBottom;
    this.ivLogo = ivLogo;
    this.listHistory = listHistory;
    this.llInBed = llInBed;
    this.llWokeUp = llWokeUp;
    this.progressQualityView = progressQualityView;
    this.shareContainer = shareContainer;
    this.tvEndSleepTitle = tvEndSleepTitle;
    this.tvEndSleepValue = tvEndSleepValue;
    this.tvQuality = tvQuality;
    this.tvQualityScore = tvQualityScore;
    this.tvStartSleepTitle = tvStartSleepTitle;
    this.tvStartSleepValue = tvStartSleepValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
