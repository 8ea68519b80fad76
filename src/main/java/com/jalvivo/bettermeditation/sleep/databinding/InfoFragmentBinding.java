/*
 * Holds typed references to the info page's views so a fragment can reach them without repeated
 * lookups. inflate builds the layout and passes its root to bind. bind looks up the web view,
 * toolbar, button background and Got it button in turn, and throws if any one is absent. The
 * constructor is private, so an instance comes only through bind.
 */
package com.jalvivo.bettermeditation.sleep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the sleep tracker's info page (layout/info_fragment): the web view, toolbar and the Got it button with its
 * background.
 */
public final class InfoFragmentBinding implements RootBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View btBackground;

  @NonNull
  public final TextView btGotIt;

  private InfoFragmentBinding(@NonNull FrameLayout rootView, @NonNull WebView webView, @NonNull Toolbar toolbar, @NonNull View btBackground, @NonNull TextView btGotIt) {
    this.rootView = rootView;
    this.webView = webView;
    this.toolbar = toolbar;
    this.btBackground = btBackground;
    this.btGotIt = btGotIt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand makes the returned root the
    // inflated view rather than the parent, while parent still supplies layout params; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFragmentBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception names the view that was not found: with the
    // web view and toolbar present but no btBackground, the message ends with btBackground's full
    // resource name.
    int id;
    id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView != null) {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar != null) {
        id = R.id.btBackground;
        View btBackground = ViewBindings.findChildViewById(rootView, id);
        if (btBackground != null) {
          id = R.id.btGotIt;
          TextView btGotIt = ViewBindings.findChildViewById(rootView, id);
          if (btGotIt != null) {
            return new InfoFragmentBinding((FrameLayout) rootView, webView, toolbar, btBackground, btGotIt);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
