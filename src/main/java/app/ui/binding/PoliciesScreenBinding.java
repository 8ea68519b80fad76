/*
 * Assembles a scrolling screen under a ScrollView that getRoot returns. It is built from three
 * nested bindings (a label section, a card section and a loading overlay) plus a PolicyView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import binding.RootBinding;
import com.jalvivo.bettermeditation.appcore.presentation.view.PolicyView;

public final class PoliciesScreenBinding implements RootBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLabelBinding firstSection;

  @NonNull
  public final LinearCardBinding secondSection;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final PolicyView policyView;

  /**
   * The nested bindings must be built first and passed in. Each keeps its own root, reached
   * through its getRoot.
   */
  public PoliciesScreenBinding(@NonNull ScrollView rootView,
      @NonNull LinearLabelBinding firstSection, @NonNull LinearCardBinding secondSection,
      @NonNull LoaderBinding loader, @NonNull PolicyView policyView) {
    this.rootView = rootView;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.loader = loader;
    this.policyView = policyView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
