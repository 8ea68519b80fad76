/*
 * Binds the card layout. inflate builds R.layout.card and hands the root to bind. bind looks up
 * the card, icon, card image and text children by id and keeps them in final fields, and getRoot
 * returns the FrameLayout root. Only bind checks that the layout has every view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the card layout of the swiping banners: a card with an icon, an image and a text.
 */
public final class CardBinding implements RootBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView text;

  private CardBinding(@NonNull FrameLayout rootView, @NonNull CardView card, @NonNull ImageView icon,
      @NonNull ImageView cardImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.cardImage = cardImage;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    // The two-argument form always attaches the new card to parent.
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached first so that bind runs on the card's own root; addView then attaches it
    // when asked.
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a miss it still holds the id of the first view not
    // found, and no later lookups run.
    int id = R.id.card;
    CardView card = ViewBindings.findChildViewById(rootView, id);
    if (card != null) {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = R.id.cardImage;
        ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
        if (cardImage != null) {
          id = R.id.text;
          TextView text = ViewBindings.findChildViewById(rootView, id);
          if (text != null) {
            // The root is cast to FrameLayout, so the layout's root view must be one.
            return new CardBinding((FrameLayout) rootView, card, icon, cardImage, text);
          }
        }
      }
    }
    // getResourceName turns the missing id into its resource name so the exception names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
