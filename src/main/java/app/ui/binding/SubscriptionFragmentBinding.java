/*
 * Binds a screen with a claim button, a close icon, description and price texts, a PolicyView and
 * a nested loading overlay under a ConstraintLayout root. inflate builds the view tree and
 * attaches it to parent if asked. It then walks a fixed list of ids and either returns a binding
 * or throws a NullPointerException naming the first id it could not find. The overlay is bound by
 * LoaderBinding.bind, which runs its own checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvibex.betterdesign.views.pulsating.PulsatingButtonView;
import com.jalvivo.bettermeditation.R;
import com.jalvivo.bettermeditation.appcore.presentation.view.PolicyView;

import binding.RootBinding;
import androidx.viewbinding.ViewBindings;

public final class SubscriptionFragmentBinding implements RootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PulsatingButtonView claimButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LoaderBinding loader;

  @NonNull
  public final PolicyView policyView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final AppCompatTextView subscriptionDescription;

  public SubscriptionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PulsatingButtonView claimButton, @NonNull ImageView closeIcon,
      @NonNull LoaderBinding loader, @NonNull PolicyView policyView,
      @NonNull TextView description, @NonNull TextView newPrice, @NonNull TextView oldPrice,
      @NonNull AppCompatTextView subscriptionDescription) {
    this.rootView = rootView;
    this.claimButton = claimButton;
    this.closeIcon = closeIcon;
    this.loader = loader;
    this.policyView = policyView;
    this.description = description;
    this.newPrice = newPrice;
    this.oldPrice = oldPrice;
    this.subscriptionDescription = subscriptionDescription;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below does the attaching and runs
    // before any lookup, so if a lookup later throws, the view is already in parent. Since addView
    // is called on parent, attachToParent true needs a non-null parent.
    View rootView = inflater.inflate(R.layout.subscription_fragment, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnClaim;
      // Each step writes id first and only then searches, so after a break id holds exactly the id
      // that failed. Moving the assignment after the lookup would report the previous id instead.
      PulsatingButtonView claimButton = (PulsatingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      // The root is not looked up by id. It is the whole inflated view cast directly, which throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivGift;
      // This check and the later ones for llPerks, the three tvBenefit ids and tvTitle make each
      // of those views required: if one is absent, the method throws naming it.
      ImageView gift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.llPerks;
      LinearLayout perksLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (perksLayout == null) {
        break missingId;
      }

      id = R.id.loaderContainer;
      View loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }
      // LoaderBinding.bind throws its own NullPointerException if the container lacks the progress
      // bar or background. That failure names an id inside the overlay rather than one from this
      // list.
      LoaderBinding loader = LoaderBinding.bind(loaderContainer);

      id = R.id.policiesLayout;
      PolicyView policyView = (PolicyView) ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.tvBenefit1;
      TextView benefitTextView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitTextView1 == null) {
        break missingId;
      }

      id = R.id.tvBenefit2;
      TextView benefitTextView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitTextView2 == null) {
        break missingId;
      }

      id = R.id.tvBenefit3;
      TextView benefitTextView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefitTextView3 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvNewPrice;
      TextView newPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView oldPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionDescription;
      AppCompatTextView subscriptionDescription =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new SubscriptionFragmentBinding(contentLayout, claimButton, closeIcon,
          loader, policyView, description, newPrice, oldPrice, subscriptionDescription);
    }
    // Example: a layout without tvOldPrice passes every earlier check and breaks with id set to
    // R.id.tvOldPrice. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
