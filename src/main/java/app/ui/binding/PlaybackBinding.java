/*
 * View binding for the playback layout, covering a compact set of controls and an expanded set
 * (the names ending in Expanded) together with the track cover, seek bar and time labels. inflate
 * merges the layout into the given parent and then calls bind. bind finds every view by id under
 * that parent, checks that none is missing and casts each one to its field's type before building
 * the binding. The parent itself is kept as the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds layout/playback.xml, a merge layout: inflating attaches its views to the parent, which is
 * also the root.
 */
public final class PlaybackBinding implements RootBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView ivTrackCover;

  @NonNull
  public final TextView tvMeditationTitle;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final Button btnTimer;

  @NonNull
  public final ImageButton btnPreviousTrack;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageButton btnNextTrack;

  @NonNull
  public final TextView tvNameExpanded;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final TextView tvElapsedTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final ImageButton btnPreviousTrackExpanded;

  @NonNull
  public final ImageButton btnPlayExpanded;

  @NonNull
  public final ImageButton btnNextTrackExpanded;

  @NonNull
  public final Button btnTimerExpanded;

  @NonNull
  public final TextView tvCountdownExpanded;

  private PlaybackBinding(@NonNull ViewGroup rootView, @NonNull ImageView ivTrackCover,
      @NonNull TextView tvMeditationTitle,
      @NonNull TextView tvCountdown,
      @NonNull Button btnTimer,
      @NonNull ImageButton btnPreviousTrack,
      @NonNull ImageButton btnPlay,
      @NonNull ImageButton btnNextTrack,
      @NonNull TextView tvNameExpanded,
      @NonNull TextView tvDuration,
      @NonNull TextView tvLoading,
      @NonNull SeekBar sbProgress,
      @NonNull TextView tvElapsedTime,
      @NonNull TextView tvTotalTime,
      @NonNull ImageButton btnPreviousTrackExpanded,
      @NonNull ImageButton btnPlayExpanded,
      @NonNull ImageButton btnNextTrackExpanded,
      @NonNull Button btnTimerExpanded,
      @NonNull TextView tvCountdownExpanded) {
    this.rootView = rootView;
    this.ivTrackCover = ivTrackCover;
    this.tvMeditationTitle = tvMeditationTitle;
    this.tvCountdown = tvCountdown;
    this.btnTimer = btnTimer;
    this.btnPreviousTrack = btnPreviousTrack;
    this.btnPlay = btnPlay;
    this.btnNextTrack = btnNextTrack;
    this.tvNameExpanded = tvNameExpanded;
    this.tvDuration = tvDuration;
    this.tvLoading = tvLoading;
    this.sbProgress = sbProgress;
    this.tvElapsedTime = tvElapsedTime;
    this.tvTotalTime = tvTotalTime;
    this.btnPreviousTrackExpanded = btnPreviousTrackExpanded;
    this.btnPlayExpanded = btnPlayExpanded;
    this.btnNextTrackExpanded = btnNextTrackExpanded;
    this.btnTimerExpanded = btnTimerExpanded;
    this.tvCountdownExpanded = tvCountdownExpanded;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which a merge layout requires; the views then
    // sit under parent, where bind can find them.
    inflater.inflate(R.layout.playback, parent);
    return bind(parent);
  }

  @NonNull
  public static PlaybackBinding bind(@NonNull ViewGroup rootView) {
    // The order of this array is the order of the constructor's parameters after rootView, and
    // views[i] is later cast to the type of the i-th parameter. Adding or moving an id therefore
    // means changing the cast list below in step.
    int[] ids = {R.id.ivTrackCover, R.id.tvMeditationTitle, R.id.tvCountdown, R.id.btnTimer, R.id.btnPreviousTrack, R.id.btnPlay, R.id.btnNextTrack, R.id.tvNameExpanded, R.id.tvDuration, R.id.tvLoading, R.id.sbProgress, R.id.tvElapsedTime, R.id.tvTotalTime, R.id.btnPreviousTrackExpanded, R.id.btnPlayExpanded, R.id.btnNextTrackExpanded, R.id.btnTimerExpanded, R.id.tvCountdownExpanded};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches under rootView, and the first id it fails to find stops the
      // loop.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName gives the full resource name, so the exception message names the missing
        // view rather than giving its numeric id.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Each cast matches the index of its id; for example, views[10] comes from R.id.sbProgress and
    // is cast to SeekBar. A view of another class at that index throws ClassCastException.
    return new PlaybackBinding(rootView, (ImageView) views[0], (TextView) views[1], (TextView) views[2], (Button) views[3], (ImageButton) views[4], (ImageButton) views[5], (ImageButton) views[6], (TextView) views[7], (TextView) views[8], (TextView) views[9], (SeekBar) views[10], (TextView) views[11], (TextView) views[12], (ImageButton) views[13], (ImageButton) views[14], (ImageButton) views[15], (Button) views[16], (TextView) views[17]);
  }
}
