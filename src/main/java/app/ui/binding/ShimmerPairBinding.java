/*
 * Binds a placeholder made of two ShimmerLayout views, the outer one as root and a second one
 * found by id inside it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import io.supercharge.shimmerlayout.ShimmerLayout;

import binding.RootBinding;
import com.jalvivo.bettermeditation.R;

public final class ShimmerPairBinding implements RootBinding {
  @NonNull
  public final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout secondaryShimmer;

  public ShimmerPairBinding(@NonNull ShimmerLayout rootView,
      @NonNull ShimmerLayout secondaryShimmer) {
    this.rootView = rootView;
    this.secondaryShimmer = secondaryShimmer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** A loading row (item_sound_loading): the row's shimmer and the one inside it. */
  @NonNull
  public static ShimmerPairBinding bind(@NonNull View rootView) {
    // The root must be a ShimmerLayout or the cast throws. The inner lookup uses findViewById,
    // which returns null rather than throwing when the id is absent.
    return new ShimmerPairBinding((ShimmerLayout) rootView, rootView.findViewById(R.id.secondaryShimmer));
  }
}
