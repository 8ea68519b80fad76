/*
 * Binds a card row inside a CardView, made of a ConstraintLayout, a divider, a SeekBar, an icon
 * and a label. bind takes the row's root view, casts it to CardView and finds each child by id,
 * then passes them to the constructor in that order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.RootBinding;
import com.jalvivo.bettermeditation.R;

public final class PlayerCardBinding implements RootBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public PlayerCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View divider, @NonNull SeekBar seekBar,
      @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.seekBar = seekBar;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** A mixer sound's card (item_sound): the views by their ids. */
  @NonNull
  public static PlayerCardBinding bind(@NonNull View rootView) {
    // Unlike LoaderBinding.bind, this uses View.findViewById, which also checks the root itself
    // and returns null rather than throwing when an id is absent. A root that is not a CardView
    // makes the cast throw ClassCastException.
    return new PlayerCardBinding((CardView) rootView, rootView.findViewById(R.id.contentLayout),
        rootView.findViewById(R.id.divider), rootView.findViewById(R.id.seekBar),
        rootView.findViewById(R.id.icon), rootView.findViewById(R.id.label));
  }
}
