/*
 * Binds the profile layout, exposing its toolbar, close icon, scroll view, log-in button, entry
 * rows and their dividers as public fields. The inflate method creates the tree unattached, adds
 * it to the parent only when asked, and passes the root to bind. The bind method looks up each
 * child through find in the order the fields are declared, and then passes them all to the private
 * constructor. Because find throws at the first missing id, a binding is built only when every
 * child is present. The root LinearLayout stays private and is reached through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the profile screen (layout/profile_fragment): its toolbar with the close button, the log-in
 * button and the rows of the account, help and policy entries.
 */
public final class ProfileFragmentBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View toolbar;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView btnLogIn;

  @NonNull
  public final TextView tvManageData;

  @NonNull
  public final View dividerManageData;

  @NonNull
  public final TextView tvManageShortcuts;

  @NonNull
  public final View dividerManageShortcuts;

  @NonNull
  public final TextView tvCancelSubscription;

  @NonNull
  public final View dividerCancelSubscription;

  @NonNull
  public final TextView tvLeaveFeedback;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvPrivacyChoices;

  @NonNull
  public final TextView tvPrivacyPreferences;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvBillingTerms;

  @NonNull
  public final TextView tvThirdParty;

  @NonNull
  public final TextView tvLogOut;

  /**
   * Takes the children in exactly the order bind passes them. Several parameters share a type
   * (TextView or View), so swapping two arguments would compile and quietly bind the wrong rows,
   * for example tvTerms and tvBillingTerms.
   */
  private ProfileFragmentBinding(@NonNull LinearLayout rootView, View toolbar, ImageView icClose, NestedScrollView scrollView, TextView btnLogIn, TextView tvManageData, View dividerManageData, TextView tvManageShortcuts, View dividerManageShortcuts, TextView tvCancelSubscription, View dividerCancelSubscription, TextView tvLeaveFeedback, TextView tvContactUs, TextView tvPrivacyChoices, TextView tvPrivacyPreferences, TextView tvPrivacyPolicy, TextView tvTerms, TextView tvBillingTerms, TextView tvThirdParty, TextView tvLogOut) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.icClose = icClose;
    this.scrollView = scrollView;
    this.btnLogIn = btnLogIn;
    this.tvManageData = tvManageData;
    this.dividerManageData = dividerManageData;
    this.tvManageShortcuts = tvManageShortcuts;
    this.dividerManageShortcuts = dividerManageShortcuts;
    this.tvCancelSubscription = tvCancelSubscription;
    this.dividerCancelSubscription = dividerCancelSubscription;
    this.tvLeaveFeedback = tvLeaveFeedback;
    this.tvContactUs = tvContactUs;
    this.tvPrivacyChoices = tvPrivacyChoices;
    this.tvPrivacyPreferences = tvPrivacyPreferences;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTerms = tvTerms;
    this.tvBillingTerms = tvBillingTerms;
    this.tvThirdParty = tvThirdParty;
    this.tvLogOut = tvLogOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent lends only layout params here; the view joins the parent through addView below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * T is inferred from the variable in bind. A view found under the id but of another class throws
   * ClassCastException at that assignment, while a missing id throws a NullPointerException that
   * names the id's resource.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  /**
   * The lookups run top to bottom and the first missing id aborts the rest. For example, if
   * tvCancelSubscription is absent, the exception names it and tvLeaveFeedback onwards are never
   * searched.
   */
  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // The toolbar and the three dividers are held as plain View, so any view class under those ids
    // satisfies the lookup.
    View toolbar = find(rootView, R.id.toolbar);
    ImageView icClose = find(rootView, R.id.icClose);
    NestedScrollView scrollView = find(rootView, R.id.scrollView);
    TextView btnLogIn = find(rootView, R.id.btnLogIn);
    TextView tvManageData = find(rootView, R.id.tvManageData);
    View dividerManageData = find(rootView, R.id.dividerManageData);
    TextView tvManageShortcuts = find(rootView, R.id.tvManageShortcuts);
    View dividerManageShortcuts = find(rootView, R.id.dividerManageShortcuts);
    TextView tvCancelSubscription = find(rootView, R.id.tvCancelSubscription);
    View dividerCancelSubscription = find(rootView, R.id.dividerCancelSubscription);
    TextView tvLeaveFeedback = find(rootView, R.id.tvLeaveFeedback);
    TextView tvContactUs = find(rootView, R.id.tvContactUs);
    TextView tvPrivacyChoices = find(rootView, R.id.tvPrivacyChoices);
    TextView tvPrivacyPreferences = find(rootView, R.id.tvPrivacyPreferences);
    TextView tvPrivacyPolicy = find(rootView, R.id.tvPrivacyPolicy);
    TextView tvTerms = find(rootView, R.id.tvTerms);
    TextView tvBillingTerms = find(rootView, R.id.tvBillingTerms);
    TextView tvThirdParty = find(rootView, R.id.tvThirdParty);
    TextView tvLogOut = find(rootView, R.id.tvLogOut);
    // The root must be a LinearLayout, because getRoot returns it with that type.
    return new ProfileFragmentBinding((LinearLayout) rootView, toolbar, icClose, scrollView, btnLogIn, tvManageData, dividerManageData, tvManageShortcuts, dividerManageShortcuts, tvCancelSubscription, dividerCancelSubscription, tvLeaveFeedback, tvContactUs, tvPrivacyChoices, tvPrivacyPreferences, tvPrivacyPolicy, tvTerms, tvBillingTerms, tvThirdParty, tvLogOut);
  }
}
