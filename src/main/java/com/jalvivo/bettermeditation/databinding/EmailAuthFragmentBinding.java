/*
 * Gives the e-mail sign-in screen typed references to its twelve child views and its FrameLayout
 * root. inflate inflates the layout and hands the root to bind, which also accepts a view inflated
 * elsewhere. bind looks up every view through find before constructing anything. The private
 * constructor therefore only stores references, and a binding exists only when all twelve views
 * were found.
 */
package com.jalvivo.bettermeditation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.google.android.material.textfield.TextInputLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the e-mail sign-up and sign-in screen (layout/email_auth_fragment): the fields with their labels, the continue, forgot-password and switch buttons, and the loader over them.
 */
public final class EmailAuthFragmentBinding implements RootBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextInputLayout inputPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final TextView tvPasswordHint;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView tvSwitchAuthType;

  @NonNull
  public final View loaderBackground;

  @NonNull
  public final ProgressBar loader;

  private EmailAuthFragmentBinding(@NonNull FrameLayout rootView, Toolbar toolbar, TextView tvTitle, TextInputLayout inputEmail, EditText etEmail, TextInputLayout inputPassword, EditText etPassword, TextView tvPasswordHint, TextView btnForgotPassword, Button btnContinue, TextView tvSwitchAuthType, View loaderBackground, ProgressBar loader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.inputEmail = inputEmail;
    this.etEmail = etEmail;
    this.inputPassword = inputPassword;
    this.etPassword = etPassword;
    this.tvPasswordHint = tvPasswordHint;
    this.btnForgotPassword = btnForgotPassword;
    this.btnContinue = btnContinue;
    this.tvSwitchAuthType = tvSwitchAuthType;
    this.loaderBackground = loaderBackground;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies only layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.email_auth_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws at the first id with no match under rootView and names it by resource name. The view's
   * type is checked only where the result is assigned, so a wrong type shows up as a
   * ClassCastException in bind.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static EmailAuthFragmentBinding bind(@NonNull View rootView) {
    // Lookups run in this order, so if etEmail and loader are both missing, the exception names
    // etEmail.
    Toolbar toolbar = find(rootView, R.id.toolbar);
    TextView tvTitle = find(rootView, R.id.tvTitle);
    TextInputLayout inputEmail = find(rootView, R.id.inputEmail);
    EditText etEmail = find(rootView, R.id.etEmail);
    TextInputLayout inputPassword = find(rootView, R.id.inputPassword);
    EditText etPassword = find(rootView, R.id.etPassword);
    TextView tvPasswordHint = find(rootView, R.id.tvPasswordHint);
    TextView btnForgotPassword = find(rootView, R.id.btnForgotPassword);
    Button btnContinue = find(rootView, R.id.btnContinue);
    TextView tvSwitchAuthType = find(rootView, R.id.tvSwitchAuthType);
    View loaderBackground = find(rootView, R.id.loaderBackground);
    ProgressBar loader = find(rootView, R.id.loader);
    // The root cast comes after all lookups, so a missing child is reported before a root that is
    // not a FrameLayout.
    return new EmailAuthFragmentBinding((FrameLayout) rootView, toolbar, tvTitle, inputEmail, etEmail, inputPassword, etPassword, tvPasswordHint, btnForgotPassword, btnContinue, tvSwitchAuthType, loaderBackground, loader);
  }
}
