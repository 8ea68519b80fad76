/*
 * Holds a scrolling screen under a NestedScrollView that getRoot returns: a pulsating button, a
 * PolicyView, two RecyclerView lists and a toolbar. It also holds a nested LoaderBinding for its
 * loading overlay.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.obvibex.betterdesign.views.pulsating.PulsatingButtonView;
import com.jalvivo.bettermeditation.appcore.presentation.view.PolicyView;

import binding.RootBinding;

public final class PaywallBinding implements RootBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final PulsatingButtonView pulsatingButton;

  /**
   * A nested binding rather than a view. The overlay's own root is reached through
   * loader.getRoot(), and its progress bar and background through its fields.
   */
  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final PolicyView policyView;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final Toolbar toolbar;

  public PaywallBinding(@NonNull NestedScrollView rootView,
      @NonNull PulsatingButtonView pulsatingButton, @NonNull LoaderBinding loader,
      @NonNull PolicyView policyView, @NonNull RecyclerView listOne,
      @NonNull RecyclerView listTwo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pulsatingButton = pulsatingButton;
    this.loader = loader;
    this.policyView = policyView;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
