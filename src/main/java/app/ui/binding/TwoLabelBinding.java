/*
 * Binds a layout whose root is a TextView, keeping a second TextView reference beside it, and can
 * inflate that layout itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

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

  /**
   * Inflates a journey day row (layout/journey_day_item.xml): one label, which stands for both.
   */
  @NonNull
  public static TwoLabelBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    // The cast assumes the layout's root is a TextView and throws ClassCastException otherwise.
    // parent supplies layout params only; attaching happens through addView below, which needs
    // parent when attachToParent is true.
    TextView label = (TextView) inflater.inflate(R.layout.journey_day_item, parent, false);
    if (attachToParent) {
      parent.addView(label);
    }
    // Both fields point to one view, so text set through subtitleText changes what getRoot shows.
    return new TwoLabelBinding(label, label);
  }
}
