/*
 * Pairs a CardView with the one text label inside it; getRoot returns the card, so placing the
 * binding on screen places the whole card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import binding.RootBinding;

public final class CardLabelBinding implements RootBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView label;

  public CardLabelBinding(@NonNull CardView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
