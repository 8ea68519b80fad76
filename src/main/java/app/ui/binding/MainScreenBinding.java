/*
 * Holds the views of a screen under a CoordinatorLayout: a BottomNavigationView, an
 * ExpandablePlaybackView, three LottieAnimationViews, a FrameLayout container, a PlayerView, a
 * StepsProgressView, a nested coordinator, a toolbar and a title. The constructor receives them
 * already found and stores each one in a final field; no lookup or inflation happens here. getRoot
 * returns the outer coordinator, so callers set the whole screen as content through it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvivo.bettermeditation.appcore.utils.view.StepsProgressView;
import com.jalvivo.bettermeditation.presentation.screens.playback.ExpandablePlaybackView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import binding.RootBinding;

public final class MainScreenBinding implements RootBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ExpandablePlaybackView playbackView;

  @NonNull
  public final View divider;

  /**
   * The three animation views share one type and sit next to each other in the constructor, so
   * their order at the call site alone decides which field gets which view.
   */
  @NonNull
  public final LottieAnimationView animationOne;

  @NonNull
  public final LottieAnimationView animationTwo;

  @NonNull
  public final LottieAnimationView animationThree;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final StepsProgressView stepsProgress;

  /**
   * A second CoordinatorLayout besides rootView; getRoot never returns this one.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public MainScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ExpandablePlaybackView playbackView,
      @NonNull View divider, @NonNull LottieAnimationView animationOne,
      @NonNull LottieAnimationView animationTwo, @NonNull LottieAnimationView animationThree,
      @NonNull FrameLayout container, @NonNull PlayerView playerView,
      @NonNull StepsProgressView stepsProgress, @NonNull CoordinatorLayout coordinator,
      @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.playbackView = playbackView;
    this.divider = divider;
    this.animationOne = animationOne;
    this.animationTwo = animationTwo;
    this.animationThree = animationThree;
    this.container = container;
    this.playerView = playerView;
    this.stepsProgress = stepsProgress;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
