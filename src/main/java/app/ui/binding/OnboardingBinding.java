/*
 * Groups a screen's views under a ConstraintLayout: a FloatingActionButton, an icon, two divider
 * views, an inner ConstraintLayout, a toolbar and three text views. The binding only keeps the
 * references passed in, and getRoot returns the outer layout, not contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import binding.RootBinding;

public final class OnboardingBinding implements RootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * The three TextViews share a type and come in the order titleText, subtitleText, footerText, as
   * the two dividers come top then bottom. Argument order at the call site is the only thing
   * keeping them apart.
   */
  public OnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull ImageView icon, @NonNull View dividerTop, @NonNull View dividerBottom,
      @NonNull ConstraintLayout contentLayout, @NonNull Toolbar toolbar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.fab = fab;
    this.icon = icon;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.contentLayout = contentLayout;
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
