/*
 * Inflates or binds the moment preview layout and keeps its eight required child views and its
 * root as public final fields. inflate always inflates without attaching, adds the result to the
 * parent itself when asked, then hands the root to bind. bind looks up each id in a fixed order
 * and throws at the first one missing. The private constructor then picks the found views out of
 * the array by position.
 */
package com.jalvivo.bettermeditation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * View binding for moment_preview_fragment: the moment's coloured header, its picture and texts,
 * and the play button.
 */
public final class MomentPreviewFragmentBinding implements RootBinding {
  @NonNull public final LinearLayout contentLayout;
  @NonNull public final View momentHeaderView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextView tvMomentHeader;
  @NonNull public final ImageView ivMomentLogo;
  @NonNull public final TextView tvMomentTitle;
  @NonNull public final TextView tvMomentDescription;
  @NonNull public final View momentBottomView;
  @NonNull public final Button btnPlay;

  /**
   * views must be in the order of the ids array in bind: index 0 is the header view and 7 the play
   * button. A different order would cast a view to the wrong type and fail with a
   * ClassCastException.
   */
  private MomentPreviewFragmentBinding(@NonNull LinearLayout contentLayout, @NonNull View[] views) {
    this.contentLayout = contentLayout;
    this.momentHeaderView = views[0];
    this.toolbar = (Toolbar) views[1];
    this.tvMomentHeader = (TextView) views[2];
    this.ivMomentLogo = (ImageView) views[3];
    this.tvMomentTitle = (TextView) views[4];
    this.tvMomentDescription = (TextView) views[5];
    this.momentBottomView = views[6];
    this.btnPlay = (Button) views[7];
  }

  @Override
  @NonNull
  public View getRoot() {
    return contentLayout;
  }

  @NonNull
  public static MomentPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters from
    // the parent, while this method's flag decides separately whether the view is added.
    View root = inflater.inflate(R.layout.moment_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentPreviewFragmentBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.momentHeaderView, R.id.toolbar, R.id.tvMomentHeader, R.id.ivMomentLogo, R.id.tvMomentTitle, R.id.tvMomentDescription, R.id.momentBottomView, R.id.btnPlay};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first null, so when several views are missing only the earliest in
      // the ids order is reported, by its resource name.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root itself becomes contentLayout, so it must be a LinearLayout.
    return new MomentPreviewFragmentBinding((LinearLayout) rootView, views);
  }
}
