/*
 * Binds a ConstraintLayout holding two text labels, either from views already found or through
 * inflate. inflate builds the view tree, optionally attaches it, then looks up both labels by id
 * and wraps all three views in a new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

public final class ConstraintLabelsBinding implements RootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  public ConstraintLabelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates constraint_labels (the onboarding's calculating screen). */
  @NonNull
  public static ConstraintLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root.
    // Attaching is done by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.jalvivo.bettermeditation.R.layout.constraint_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ConstraintLabelsBinding((ConstraintLayout) root,
        root.findViewById(com.jalvivo.bettermeditation.R.id.firstLabel),
        root.findViewById(com.jalvivo.bettermeditation.R.id.secondLabel));
  }
}
