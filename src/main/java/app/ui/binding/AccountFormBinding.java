/*
 * Holds the views of a scrolling form (email and password fields, a submit button, a progress bar,
 * a toolbar and several text views) so callers reach each one through a field instead of a lookup.
 * The constructor takes every view already found and stores it unchanged. Nothing in this class
 * inflates or searches a layout. getRoot hands back the NestedScrollView, so placing the binding
 * on screen places the whole form.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import binding.RootBinding;

public final class AccountFormBinding implements RootBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View divider;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView footerText;

  /**
   * Arguments are stored in the order given. Several share a type, such as the two
   * TextInputEditText inputs and the two TextInputLayouts, so swapping emailInput and
   * passwordInput at a call site still compiles and silently crosses the fields.
   */
  public AccountFormBinding(@NonNull NestedScrollView rootView, @NonNull Button submitButton,
      @NonNull TextView messageText, @NonNull TextInputEditText emailInput,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputLayout passwordLayout, @NonNull ProgressBar progress,
      @NonNull View divider, @NonNull Toolbar toolbar, @NonNull TextView hintText,
      @NonNull TextView errorText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.messageText = messageText;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.progress = progress;
    this.divider = divider;
    this.toolbar = toolbar;
    this.hintText = hintText;
    this.errorText = errorText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
