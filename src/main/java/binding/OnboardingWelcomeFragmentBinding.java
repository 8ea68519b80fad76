/*
 * Binds the four text views of the onboarding welcome layout under its LinearLayout root.
 * inflate() builds the layout, adds it to the parent if asked, and hands the root to bind().
 * bind() looks up each id in turn and stops with a NullPointerException naming the first id it
 * cannot find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

/**
 * The welcome screen of onboarding: the two account buttons, the skip link and the policy text.
 */
public final class OnboardingWelcomeFragmentBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final TextView btnRegistered;

  @NonNull
  public final TextView tvContinueWithoutEmail;

  @NonNull
  public final TextView tvPolicy;

  private OnboardingWelcomeFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRegister,
      @NonNull TextView btnRegistered, @NonNull TextView tvContinueWithoutEmail, @NonNull TextView tvPolicy) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnRegistered = btnRegistered;
    this.tvContinueWithoutEmail = tvContinueWithoutEmail;
    this.tvPolicy = tvPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is the view bind() needs. The addView below then attaches it. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.onboarding_welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingWelcomeFragmentBinding bind(@NonNull View rootView) {
    // The order of ids fixes the order of views[]. The constructor call below reads views[0] to
    // views[3] as register, registered, continue-without-email and policy, so the array and that
    // call must change together.
    int[] ids = {R.id.btnRegister, R.id.btnRegistered, R.id.tvContinueWithoutEmail, R.id.tvPolicy};
    TextView[] views = new TextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Reached only after all four lookups succeed. The cast requires the root to be a
    // LinearLayout.
    return new OnboardingWelcomeFragmentBinding((LinearLayout) rootView, views[0], views[1], views[2], views[3]);
  }
}
