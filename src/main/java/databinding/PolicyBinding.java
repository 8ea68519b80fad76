/*
 * Binds the policy layout, whose root is itself the TextView, so the binding holds no children.
 * inflate creates the view and attaches it only on request, then bind wraps it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the policy layout, whose root is the text that holds the policy links.
 */
public final class PolicyBinding implements RootBinding {
  @NonNull
  public final TextView rootView;

  private PolicyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is "rootView", before the
    // cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a TextView, or the cast throws ClassCastException.
    return new PolicyBinding((TextView) rootView);
  }
}
