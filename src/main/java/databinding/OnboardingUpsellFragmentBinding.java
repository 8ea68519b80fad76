/*
 * Binds the upsell layout. Unlike the other bindings, its constructor does the child lookups
 * itself with findViewById, and inflate is the only public way in. The loader is a nested binding
 * built from the view with id loaderContainer, so its own fields are reached through that field.
 * The root must be a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivo.bettermeditation.R;
import com.jalvivo.bettermeditation.appcore.presentation.view.PolicyView;

import binding.LayoutLoaderFullscreenBinding;
import binding.RootBinding;

/**
 * Binds the upsell offer's layout (onboarding_upsell_fragment): the plans, the perks, the toolbar,
 * the continue button, the policy links and the full-screen loader.
 */
public final class OnboardingUpsellFragmentBinding implements RootBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final Toolbar upsellToolbar;
  @NonNull
  public final RecyclerView subscriptionPlans;
  @NonNull
  public final RecyclerView subscriptionPerks;
  @NonNull
  public final Button btnContinue;
  @NonNull
  public final PolicyView policiesLayout;
  @NonNull
  public final LayoutLoaderFullscreenBinding loaderContainer;

  /**
   * Private, so instances come only from inflate, which passes the freshly inflated root.
   */
  private OnboardingUpsellFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.upsellToolbar = rootView.findViewById(R.id.upsellToolbar);
    this.subscriptionPlans = rootView.findViewById(R.id.subscriptionPlans);
    this.subscriptionPerks = rootView.findViewById(R.id.subscriptionPerks);
    this.btnContinue = rootView.findViewById(R.id.btnContinue);
    this.policiesLayout = rootView.findViewById(R.id.policiesLayout);
    // The included loader's view is handed to its own binding's bind, so loaderContainer holds
    // that binding rather than the raw view.
    this.loaderContainer = LayoutLoaderFullscreenBinding.bind(rootView.findViewById(R.id.loaderContainer));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingUpsellFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching happens explicitly
    // below when requested.
    View root = inflater.inflate(R.layout.onboarding_upsell_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new OnboardingUpsellFragmentBinding((FrameLayout) root);
  }
}
