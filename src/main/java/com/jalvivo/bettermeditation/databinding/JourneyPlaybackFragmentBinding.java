/*
 * Gives the journey playback screen typed references to nine child views and its FrameLayout root.
 * bind looks up ids from one array and collects the views in a parallel array, stopping at the
 * first id that finds nothing. The private constructor then casts each array slot to its field's
 * type. It implements the androidx ViewBinding interface directly rather than RootBinding.
 */
package com.jalvivo.bettermeditation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvivo.bettermeditation.R;

/**
 * View binding for journey_playback_fragment: the meditation's day and description, the wave,
 * the progress bar with its times and the play/pause control.
 */
public final class JourneyPlaybackFragmentBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root itself, returned by getRoot; the cast in bind is what makes it a FrameLayout.
   */
  @NonNull public final FrameLayout journeyDetailsRootLayout;
  @NonNull public final Toolbar toolbar;
  @NonNull public final LottieAnimationView lvPlaybackWave;
  @NonNull public final TextView tvDayTitle;
  @NonNull public final TextView tvJourneyDescription;
  @NonNull public final TextView tvLoading;
  @NonNull public final TextView tvElapsedTime;
  @NonNull public final SeekBar sbProgress;
  @NonNull public final TextView tvTotalTime;
  @NonNull public final ImageView ivPlaybackControl;

  /**
   * Index i of views must come from index i of the ids array in bind: views[6] is cast to SeekBar
   * because ids[6] is R.id.sbProgress. Reordering one list without the other gives a
   * ClassCastException, or a view stored under the wrong field.
   */
  private JourneyPlaybackFragmentBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.journeyDetailsRootLayout = rootView;
    this.toolbar = (Toolbar) views[0];
    this.lvPlaybackWave = (LottieAnimationView) views[1];
    this.tvDayTitle = (TextView) views[2];
    this.tvJourneyDescription = (TextView) views[3];
    this.tvLoading = (TextView) views[4];
    this.tvElapsedTime = (TextView) views[5];
    this.sbProgress = (SeekBar) views[6];
    this.tvTotalTime = (TextView) views[7];
    this.ivPlaybackControl = (ImageView) views[8];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return journeyDetailsRootLayout;
  }

  @NonNull
  public static JourneyPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.journey_playback_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyPlaybackFragmentBinding bind(@NonNull View rootView) {
    // The array's length, nine, sets how many slots the constructor reads; adding an id here needs
    // a matching field and index there.
    int[] ids = {R.id.toolbar, R.id.lvPlaybackWave, R.id.tvDayTitle, R.id.tvJourneyDescription, R.id.tvLoading, R.id.tvElapsedTime, R.id.sbProgress, R.id.tvTotalTime, R.id.ivPlaybackControl};
    View[] views = new View[ids.length];
    // A null slot throws at once, so later ids are not searched and the message names the first
    // missing view in array order.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root cast happens only after all nine children are found.
    return new JourneyPlaybackFragmentBinding((FrameLayout) rootView, views);
  }
}
