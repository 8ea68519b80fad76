/*
 * Holds a screen's views under a ConstraintLayout: a Button and a MaterialButton, an ImageView and
 * two ShapeableImageViews, a RecyclerView, a toolbar and three text views. The constructor stores
 * each given view in a final field and performs no lookups, so whoever builds it must already have
 * found every view. getRoot returns the outer layout for placing the screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import binding.RootBinding;

public final class ProfileScreenBinding implements RootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ShapeableImageView imageOne;

  @NonNull
  public final ShapeableImageView imageTwo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * Several arguments share a type: the two ShapeableImageViews and the three TextViews. Their
   * order (imageOne before imageTwo; title, subtitle, footer) is the only thing deciding which
   * field gets which view.
   */
  public ProfileScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView icon, @NonNull MaterialButton actionButton,
      @NonNull ShapeableImageView imageOne, @NonNull ShapeableImageView imageTwo,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.actionButton = actionButton;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
