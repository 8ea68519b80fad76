package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import binding.RootBinding;

/**
 * The root is itself a TextView, so getRoot returns a label, not a container.
 */
public final class TwoLabelBinding implements RootBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView subtitleText;

  public TwoLabelBinding(@NonNull TextView rootView, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
