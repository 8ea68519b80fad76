/*
 * Binds the home activity's layout. inflate builds R.layout.home_activity with no parent, and bind
 * looks up eleven child views by id, failing on the first one missing. The children are then cast
 * to their types and stored in final fields. The root itself is the CoordinatorLayout returned by
 * getRoot, so it is not among the looked-up ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jalvivo.bettermeditation.R;
import com.jalvivo.bettermeditation.appcore.utils.view.StepsProgressView;
import com.jalvivo.bettermeditation.presentation.screens.playback.ExpandablePlaybackView;

import binding.RootBinding;

/**
 * Binds the home activity's layout: the screens' container, the onboarding background (player and
 * Lottie views), toolbar, skip button, step progress, the mini player sheet and the bottom
 * navigation.
 */
public final class HomeActivityBinding implements RootBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final PlayerView onboardingPlayerView;

  @NonNull
  public final LottieAnimationView lottiAnimSky;

  @NonNull
  public final LottieAnimationView lottiAnimLeafletsLeft;

  @NonNull
  public final LottieAnimationView lottiAnimLeafletsRight;

  @NonNull
  public final FrameLayout onboardingContainer;

  /**
   * android.widget.Toolbar, the platform class, so the toolbar view in the layout must be of that
   * type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final StepsProgressView progress;

  @NonNull
  public final ExpandablePlaybackView bottomSheet;

  /**
   * Kept as a plain View, so any view type may serve as the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  private HomeActivityBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull PlayerView onboardingPlayerView, @NonNull LottieAnimationView lottiAnimSky,
      @NonNull LottieAnimationView lottiAnimLeafletsLeft,
      @NonNull LottieAnimationView lottiAnimLeafletsRight, @NonNull FrameLayout onboardingContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvSkip, @NonNull StepsProgressView progress,
      @NonNull ExpandablePlaybackView bottomSheet, @NonNull View divider,
      @NonNull BottomNavigationView bottomNavigationView) {
    this.rootLayout = rootLayout;
    this.onboardingPlayerView = onboardingPlayerView;
    this.lottiAnimSky = lottiAnimSky;
    this.lottiAnimLeafletsLeft = lottiAnimLeafletsLeft;
    this.lottiAnimLeafletsRight = lottiAnimLeafletsRight;
    this.onboardingContainer = onboardingContainer;
    this.toolbar = toolbar;
    this.tvSkip = tvSkip;
    this.progress = progress;
    this.bottomSheet = bottomSheet;
    this.divider = divider;
    this.bottomNavigationView = bottomNavigationView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and its own layout_ attributes are not turned into
    // layout params until it is added somewhere.
    return bind(inflater.inflate(R.layout.home_activity, null, false));
  }

  @NonNull
  public static HomeActivityBinding bind(@NonNull View rootView) {
    // The order of ids must match the indexes cast in the constructor call below; for example,
    // R.id.progress is eighth, so views[7] is cast to StepsProgressView. Inserting an id in the
    // middle shifts every later cast.
    int[] ids = {R.id.onboardingPlayerView, R.id.lottiAnimSky, R.id.lottiAnimLeafletsLeft,
        R.id.lottiAnimLeafletsRight, R.id.onboardingContainer, R.id.toolbar, R.id.tvSkip,
        R.id.progress, R.id.bottomSheet, R.id.divider, R.id.bottomNavigationView};
    View[] views = new View[ids.length];
    // Each id is looked up in turn, and the loop throws at the first one missing, so views is
    // complete whenever the loop finishes.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a CoordinatorLayout, and each child must be of the type cast here; views[9]
    // stays an uncast View.
    return new HomeActivityBinding((CoordinatorLayout) rootView, (PlayerView) views[0],
        (LottieAnimationView) views[1], (LottieAnimationView) views[2],
        (LottieAnimationView) views[3], (FrameLayout) views[4], (Toolbar) views[5],
        (TextView) views[6], (StepsProgressView) views[7], (ExpandablePlaybackView) views[8],
        views[9], (BottomNavigationView) views[10]);
  }
}
