/*
 * Gives the password recovery screen typed references to its toolbar, its e-mail field with its
 * input layout, the submit button and the loader views. inflate inflates the layout and delegates
 * to bind. bind finds all six children through find and only then builds the binding, so the
 * constructor just stores what bind found.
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
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the password recovery screen (layout/email_forgot_password_fragment): the e-mail field, the submit button and the loader.
 */
public final class EmailForgotPasswordFragmentBinding implements RootBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputLayout inputEmail;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final View loaderBackground;

  @NonNull
  public final ProgressBar loader;

  private EmailForgotPasswordFragmentBinding(@NonNull FrameLayout rootView, Toolbar toolbar, TextInputLayout inputEmail, EditText etEmail, Button btnSubmit, View loaderBackground, ProgressBar loader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.inputEmail = inputEmail;
    this.etEmail = etEmail;
    this.btnSubmit = btnSubmit;
    this.loaderBackground = loaderBackground;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailForgotPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView; otherwise it only lends
    // layout parameters to the inflation.
    View root = inflater.inflate(R.layout.email_forgot_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at the first missing id and reports its resource name. A wrong view type surfaces as a
   * ClassCastException at the assignment in bind.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static EmailForgotPasswordFragmentBinding bind(@NonNull View rootView) {
    // The order of these lookups decides which view is named when several are absent; here toolbar
    // is reported ahead of the rest.
    Toolbar toolbar = find(rootView, R.id.toolbar);
    TextInputLayout inputEmail = find(rootView, R.id.inputEmail);
    EditText etEmail = find(rootView, R.id.etEmail);
    Button btnSubmit = find(rootView, R.id.btnSubmit);
    View loaderBackground = find(rootView, R.id.loaderBackground);
    ProgressBar loader = find(rootView, R.id.loader);
    // The FrameLayout cast follows every lookup, so a missing child is reported before a root of
    // the wrong type.
    return new EmailForgotPasswordFragmentBinding((FrameLayout) rootView, toolbar, inputEmail, etEmail, btnSubmit, loaderBackground, loader);
  }
}
