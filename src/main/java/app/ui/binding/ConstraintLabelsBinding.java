package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;

/**
 * Holds two labels under a ConstraintLayout root. The constructor only stores the references and
 * does not check that the labels sit inside the root.
 */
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
}
