/*
 * Wraps the web view and close button of the web_content_fragment layout, doing the lookups inside
 * inflate itself rather than in a separate bind step; getRoot returns the root FrameLayout.
 */
package com.jalvivo.bettermeditation.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * View binding for web_content_fragment: the page's web view and the close button.
 */
public final class WebContentFragmentBinding implements RootBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView close;

  public WebContentFragmentBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
      @NonNull ImageView close) {
    this.rootView = rootView;
    this.webView = webView;
    this.close = close;
  }

  @NonNull
  public static WebContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.web_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both lookups run before the check, so the error cannot say which of the two views was
    // missing, unlike the id-naming message of the other bindings.
    WebView webView = ViewBindings.findChildViewById(root, R.id.webView);
    ImageView close = ViewBindings.findChildViewById(root, R.id.close);
    if (webView == null || close == null) {
      throw new NullPointerException("Missing required view in web_content_fragment");
    }
    // The root must be a FrameLayout for this cast; getRoot then returns it with that narrower
    // type.
    return new WebContentFragmentBinding((FrameLayout) root, webView, close);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
