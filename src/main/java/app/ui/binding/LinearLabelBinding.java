/*
 * Keeps a LinearLayout root with a nested LinearLayout and a TextView, exposing the outer layout
 * as the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import binding.RootBinding;

public final class LinearLabelBinding implements RootBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentBlock;

  @NonNull
  public final TextView textView;

  /**
   * The arguments run outer layout, inner layout, then text. Both layouts share a type, so
   * swapping them still compiles.
   */
  public LinearLabelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentBlock,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.contentBlock = contentBlock;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
