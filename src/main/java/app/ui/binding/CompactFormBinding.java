/*
 * Holds the views of a form with a single email field, a submit button, a progress bar, a divider
 * and a toolbar, all under a NestedScrollView that getRoot returns. It has the same kinds of views
 * as AccountFormBinding without the password field and the text views, so it takes seven arguments
 * instead of thirteen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import binding.RootBinding;

public final class CompactFormBinding implements RootBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is stored as given, with no checks.
   */
  public CompactFormBinding(@NonNull NestedScrollView rootView, @NonNull Button submitButton,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailLayout,
      @NonNull ProgressBar progress, @NonNull View divider, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.progress = progress;
    this.divider = divider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
