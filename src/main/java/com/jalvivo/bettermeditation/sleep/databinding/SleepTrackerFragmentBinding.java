/*
 * Holds typed references to the views of the sleep tracker screen, plus child bindings for its
 * included parts: two notification containers, three recommendation cards and the share card. It
 * has no inflate or bind of its own. Whoever builds it looks the views up and passes them all to
 * the public constructor, which only stores them. getRoot hands back the CoordinatorLayout given
 * as rootView.
 */
package com.jalvivo.bettermeditation.sleep.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import notification.ContainerNotificationBinding;
import recommendation.CardRecommendationBinding;

import binding.RootBinding;

/**
 * The sleep tracker screen (layout/sleep_tracker_fragment). The tracker's binding inflater
 * (inflateSleepTrackerBinding) finds its views and hands them to the constructor in this order.
 */
public final class SleepTrackerFragmentBinding implements RootBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * appbarLayout, collapsingToolbarLayout and toolbarCollapsed are only stored here; this class
   * attaches no scroll or offset listeners to them.
   */
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MaterialCardView cardAsleepInfo;

  @NonNull
  public final MaterialCardView cardHistory;

  @NonNull
  public final MaterialCardView cardHowToTrack;

  @NonNull
  public final MaterialCardView cardRateSleep;

  @NonNull
  public final MaterialCardView cardRatedSleep;

  /**
   * These are nested bindings rather than views: cardRecommendation, cardRecommendationBottom and
   * sleepCardNoData are three separate instances of one binding type, so each must be filled in on
   * its own.
   */
  @NonNull
  public final CardRecommendationBinding cardRecommendation;

  @NonNull
  public final CardRecommendationBinding cardRecommendationBottom;

  @NonNull
  public final MaterialCardView cardSleepRange;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * containerNotification and containerNotificationTop are two independent bindings; changing one
   * leaves the other as it was.
   */
  @NonNull
  public final ContainerNotificationBinding containerNotification;

  @NonNull
  public final ContainerNotificationBinding containerNotificationTop;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackCollapsed;

  @NonNull
  public final ImageView ivEmptyQuality;

  /**
   * Held as a TextView, not an ImageView, so only TextView calls apply to it.
   */
  @NonNull
  public final TextView ivLogo;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivOpen;

  @NonNull
  public final ImageView ivQualityArrow;

  @NonNull
  public final ImageView ivRateSleepIcon;

  /**
   * listHistory, llInBed, llWokeUp, progressQualityView, tvQuality, tvQualityScore and the start
   * and end sleep texts share names with fields of shareContainer, but they are different views;
   * filling the screen's copies leaves the share card unchanged, so both must be set when the card
   * should match the screen.
   */
  @NonNull
  public final RecyclerView listHistory;

  @NonNull
  public final LinearLayout llInBed;

  @NonNull
  public final LinearLayout llTracker;

  @NonNull
  public final LinearLayout llWokeUp;

  @NonNull
  public final LottieAnimationView lottiAnimSky;

  @NonNull
  public final LottieAnimationView progressQualityView;

  /**
   * rootLayout is a second CoordinatorLayout parameter stored apart from rootView; nothing here
   * ties the two together, and getRoot returns rootView only.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * The share card binding has no bind method, so it arrives here already built through its own
   * public constructor.
   */
  @NonNull
  public final SleepShareContainerBinding shareContainer;

  @NonNull
  public final CardRecommendationBinding sleepCardNoData;

  /**
   * This is the framework android.widget.Toolbar, not the AppCompat Toolbar the mood screen
   * binding uses, so AppCompat-only calls do not apply to it.
   */
  @NonNull
  public final Toolbar toolbarCollapsed;

  @NonNull
  public final MaterialTextView tvAsleepTitle;

  @NonNull
  public final MaterialTextView tvAsleepValue;

  @NonNull
  public final MaterialTextView tvBody;

  @NonNull
  public final MaterialTextView tvBoxTitle;

  @NonNull
  public final MaterialTextView tvDayInfo;

  @NonNull
  public final TextView tvEndSleepTitle;

  @NonNull
  public final TextView tvEndSleepValue;

  @NonNull
  public final MaterialTextView tvHistoryTitle;

  @NonNull
  public final MaterialTextView tvHowToTrackTitle;

  @NonNull
  public final MaterialTextView tvMoodTitle;

  @NonNull
  public final MaterialTextView tvMoodValue;

  @NonNull
  public final MaterialTextView tvQuality;

  @NonNull
  public final TextView tvQualityScore;

  @NonNull
  public final MaterialTextView tvRateSleepTitle;

  @NonNull
  public final MaterialTextView tvShare;

  @NonNull
  public final TextView tvStartSleepTitle;

  @NonNull
  public final TextView tvStartSleepValue;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTracker;

  /**
   * All 51 parameters are positional and follow the fields' alphabetical order. Many share a type
   * (fourteen MaterialTextViews, seven ImageViews, six TextViews, six cards), so passing two of
   * one type out of order still compiles but binds the wrong views. No argument is checked for
   * null.
   */
  public SleepTrackerFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout,
      @NonNull MaterialCardView cardAsleepInfo,
      @NonNull MaterialCardView cardHistory,
      @NonNull MaterialCardView cardHowToTrack,
      @NonNull MaterialCardView cardRateSleep,
      @NonNull MaterialCardView cardRatedSleep,
      @NonNull CardRecommendationBinding cardRecommendation,
      @NonNull CardRecommendationBinding cardRecommendationBottom,
      @NonNull MaterialCardView cardSleepRange,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull ContainerNotificationBinding containerNotification,
      @NonNull ContainerNotificationBinding containerNotificationTop,
      @NonNull FrameLayout flProgress,
      @NonNull ImageView ivBack,
      @NonNull ImageView ivBackCollapsed,
      @NonNull ImageView ivEmptyQuality,
      @NonNull TextView ivLogo,
      @NonNull ImageView ivNoData,
      @NonNull ImageView ivOpen,
      @NonNull ImageView ivQualityArrow,
      @NonNull ImageView ivRateSleepIcon,
      @NonNull RecyclerView listHistory,
      @NonNull LinearLayout llInBed,
      @NonNull LinearLayout llTracker,
      @NonNull LinearLayout llWokeUp,
      @NonNull LottieAnimationView lottiAnimSky,
      @NonNull LottieAnimationView progressQualityView,
      @NonNull CoordinatorLayout rootLayout,
      @NonNull SleepShareContainerBinding shareContainer,
      @NonNull CardRecommendationBinding sleepCardNoData,
      @NonNull Toolbar toolbarCollapsed,
      @NonNull MaterialTextView tvAsleepTitle,
      @NonNull MaterialTextView tvAsleepValue,
      @NonNull MaterialTextView tvBody,
      @NonNull MaterialTextView tvBoxTitle,
      @NonNull MaterialTextView tvDayInfo,
      @NonNull TextView tvEndSleepTitle,
      @NonNull TextView tvEndSleepValue,
      @NonNull MaterialTextView tvHistoryTitle,
      @NonNull MaterialTextView tvHowToTrackTitle,
      @NonNull MaterialTextView tvMoodTitle,
      @NonNull MaterialTextView tvMoodValue,
      @NonNull MaterialTextView tvQuality,
      @NonNull TextView tvQualityScore,
      @NonNull MaterialTextView tvRateSleepTitle,
      @NonNull MaterialTextView tvShare,
      @NonNull TextView tvStartSleepTitle,
      @NonNull TextView tvStartSleepValue,
      @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTracker) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.cardAsleepInfo = cardAsleepInfo;
    this.cardHistory = cardHistory;
    this.cardHowToTrack = cardHowToTrack;
    this.cardRateSleep = cardRateSleep;
    this.cardRatedSleep = cardRatedSleep;
    this.cardRecommendation = cardRecommendation;
    this.cardRecommendationBottom = cardRecommendationBottom;
    this.cardSleepRange = cardSleepRange;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.containerNotification = containerNotification;
    this.containerNotificationTop = containerNotificationTop;
    this.flProgress = flProgress;
    this.ivBack = ivBack;
    this.ivBackCollapsed = ivBackCollapsed;
    this.ivEmptyQuality = ivEmptyQuality;
    this.ivLogo = ivLogo;
    this.ivNoData = ivNoData;
    this.ivOpen = ivOpen;
    this.ivQualityArrow = ivQualityArrow;
    this.ivRateSleepIcon = ivRateSleepIcon;
    this.listHistory = listHistory;
    this.llInBed = llInBed;
    this.llTracker = llTracker;
    this.llWokeUp = llWokeUp;
    this.lottiAnimSky = lottiAnimSky;
    this.progressQualityView = progressQualityView;
    this.rootLayout = rootLayout;
    this.shareContainer = shareContainer;
    this.sleepCardNoData = sleepCardNoData;
    this.toolbarCollapsed = toolbarCollapsed;
    this.tvAsleepTitle = tvAsleepTitle;
    this.tvAsleepValue = tvAsleepValue;
    this.tvBody = tvBody;
    this.tvBoxTitle = tvBoxTitle;
    this.tvDayInfo = tvDayInfo;
    this.tvEndSleepTitle = tvEndSleepTitle;
    this.tvEndSleepValue = tvEndSleepValue;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvHowToTrackTitle = tvHowToTrackTitle;
    this.tvMoodTitle = tvMoodTitle;
    this.tvMoodValue = tvMoodValue;
    this.tvQuality = tvQuality;
    this.tvQualityScore = tvQualityScore;
    this.tvRateSleepTitle = tvRateSleepTitle;
    this.tvShare = tvShare;
    this.tvStartSleepTitle = tvStartSleepTitle;
    this.tvStartSleepValue = tvStartSleepValue;
    this.tvTitle = tvTitle;
    this.tvTracker = tvTracker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
