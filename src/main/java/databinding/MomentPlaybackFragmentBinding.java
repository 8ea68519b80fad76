/*
 * Binds the moment playback layout by finding ten children by id and storing them in typed public
 * fields. The inflate method creates the view tree unattached, adds it to the parent only when
 * attachToParent is true, then calls bind. The bind method gathers the children into an array
 * whose order matches the constructor's indexes. The first id it cannot find stops it with a
 * NullPointerException, and no binding is made.
 */
package databinding;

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
 * View binding for moment_playback_fragment: the moment's duration, title and description, the
 * wave, the progress bar with its times and the play/pause control.
 */
public final class MomentPlaybackFragmentBinding implements androidx.viewbinding.ViewBinding {
  @NonNull public final FrameLayout meditationDetailsRootLayout;
  @NonNull public final Toolbar toolbar;
  @NonNull public final LottieAnimationView lvPlaybackWave;
  @NonNull public final TextView tvMomentDuration;
  @NonNull public final TextView tvMomentTitle;
  @NonNull public final TextView tvMomentDescription;
  @NonNull public final TextView tvLoading;
  @NonNull public final TextView tvElapsedTime;
  @NonNull public final SeekBar sbProgress;
  @NonNull public final TextView tvTotalTime;
  @NonNull public final ImageView ivPlaybackControl;

  /**
   * views must follow the order of the ids array in bind, because each index is cast to a fixed
   * type. For example, views[7] is cast to SeekBar because ids[7] is R.id.sbProgress; reordering
   * one list without the other casts the wrong view.
   */
  private MomentPlaybackFragmentBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.meditationDetailsRootLayout = rootView;
    this.toolbar = (Toolbar) views[0];
    this.lvPlaybackWave = (LottieAnimationView) views[1];
    this.tvMomentDuration = (TextView) views[2];
    this.tvMomentTitle = (TextView) views[3];
    this.tvMomentDescription = (TextView) views[4];
    this.tvLoading = (TextView) views[5];
    this.tvElapsedTime = (TextView) views[6];
    this.sbProgress = (SeekBar) views[7];
    this.tvTotalTime = (TextView) views[8];
    this.ivPlaybackControl = (ImageView) views[9];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return meditationDetailsRootLayout;
  }

  @NonNull
  public static MomentPlaybackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built without attaching so the parent only lends layout params; the explicit
    // addView below is what attaches it.
    View root = inflater.inflate(R.layout.moment_playback_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPlaybackFragmentBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.toolbar, R.id.lvPlaybackWave, R.id.tvMomentDuration, R.id.tvMomentTitle, R.id.tvMomentDescription, R.id.tvLoading, R.id.tvElapsedTime, R.id.sbProgress, R.id.tvTotalTime, R.id.ivPlaybackControl};
    View[] views = new View[ids.length];
    // The loop stops at the first missing child. A missing tvLoading, for instance, throws with
    // that id's resource name before the later ids are searched.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a FrameLayout, since it is cast here and also returned by getRoot.
    return new MomentPlaybackFragmentBinding((FrameLayout) rootView, views);
  }
}
