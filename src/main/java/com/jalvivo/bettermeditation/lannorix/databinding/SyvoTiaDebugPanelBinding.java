/*
 * Inflates the stories' debug panel and keeps its toolbar and two text rows. There is no separate
 * bind method: inflate adds the root to the parent when asked and hands it to the constructor,
 * which looks up the children itself.
 */
package com.jalvivo.bettermeditation.lannorix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the stories' debug panel (layout/syvo_tia_debug_panel): its toolbar and the share and preview rows.
 */
public final class SyvoTiaDebugPanelBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvPreview;

  private SyvoTiaDebugPanelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // The children are looked up with the root's own findViewById rather than through
    // ViewBindings.
    toolbar = rootView.findViewById(R.id.toolbar);
    tvShare = rootView.findViewById(R.id.tvShare);
    tvPreview = rootView.findViewById(R.id.tvPreview);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyvoTiaDebugPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.syvo_tia_debug_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a LinearLayout.
    return new SyvoTiaDebugPanelBinding((LinearLayout) root);
  }
}
