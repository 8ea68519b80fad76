/*
 * Gives the recovery-sent screen typed references to its inner layout, toolbar, question text, two
 * buttons and loader views. inflate inflates the layout and passes the root to bind. bind finds
 * all seven children via find before constructing anything, so the constructor only stores them
 * and never sees a null view.
 */
package com.jalvivo.bettermeditation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the recovery-sent screen (layout/email_sent_recovery_fragment): the question with the e-mail, send again, log in and the loader.
 */
public final class EmailSentRecoveryFragmentBinding implements RootBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout found below the FrameLayout root; it is looked up like any other child and is a
   * different object from the one getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvResentQuestion;

  @NonNull
  public final Button btnSendAgain;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final View loaderBackground;

  @NonNull
  public final ProgressBar loader;

  private EmailSentRecoveryFragmentBinding(@NonNull FrameLayout rootView, LinearLayout rootLayout, Toolbar toolbar, TextView tvResentQuestion, Button btnSendAgain, Button btnLogin, View loaderBackground, ProgressBar loader) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.tvResentQuestion = tvResentQuestion;
    this.btnSendAgain = btnSendAgain;
    this.btnLogin = btnLogin;
    this.loaderBackground = loaderBackground;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailSentRecoveryFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent, when present, only lends layout parameters; attaching by hand requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.email_sent_recovery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the resource name of the first id not found under rootView;
   * rootView itself is never matched.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static EmailSentRecoveryFragmentBinding bind(@NonNull View rootView) {
    // rootLayout is looked up first, so a layout lacking both rootLayout and loader reports
    // rootLayout.
    LinearLayout rootLayout = find(rootView, R.id.rootLayout);
    Toolbar toolbar = find(rootView, R.id.toolbar);
    TextView tvResentQuestion = find(rootView, R.id.tvResentQuestion);
    Button btnSendAgain = find(rootView, R.id.btnSendAgain);
    Button btnLogin = find(rootView, R.id.btnLogin);
    View loaderBackground = find(rootView, R.id.loaderBackground);
    ProgressBar loader = find(rootView, R.id.loader);
    // The root is cast last, so missing children are reported before a root that is not a
    // FrameLayout.
    return new EmailSentRecoveryFragmentBinding((FrameLayout) rootView, rootLayout, toolbar, tvResentQuestion, btnSendAgain, btnLogin, loaderBackground, loader);
  }
}
