/*
 * Groups the views of a screen inside a ConstraintLayout: two buttons, a progress bar, a divider,
 * a toolbar and a title in a MultiFontTextView. The views arrive already found through the
 * constructor and stay in final fields, so the binding never changes which views it refers to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvivo.bettermeditation.appcore.utils.view.MultiFontTextView;

import binding.RootBinding;

public final class ActionScreenBinding implements RootBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View divider;

  /**
   * A second ConstraintLayout besides rootView; getRoot returns rootView, never this one.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MultiFontTextView titleText;

  public ActionScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ProgressBar progress, @NonNull View divider,
      @NonNull ConstraintLayout contentLayout, @NonNull Toolbar toolbar,
      @NonNull MultiFontTextView titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.progress = progress;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
