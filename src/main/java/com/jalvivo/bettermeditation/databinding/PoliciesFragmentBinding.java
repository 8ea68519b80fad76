/*
 * Inflates or binds the policy page layout and keeps its toolbar and web view with the
 * LinearLayout root. inflate inflates without attaching, adds the root to the parent when
 * attachToParent is true, then passes it to bind. bind checks the two children in order and throws
 * a NullPointerException naming the first one it does not find.
 */
package com.jalvivo.bettermeditation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the policy page (layout/policies_fragment): its toolbar and the web view of the page.
 */
public final class PoliciesFragmentBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private PoliciesFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoliciesFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.policies_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoliciesFragmentBinding bind(@NonNull View rootView) {
    // id changes only after the toolbar is found, so the failure message names the toolbar when it
    // is missing and the web view otherwise.
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView != null) {
        // The root must be a LinearLayout to match the type that getRoot returns.
        return new PoliciesFragmentBinding((LinearLayout) rootView, toolbar, webView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
