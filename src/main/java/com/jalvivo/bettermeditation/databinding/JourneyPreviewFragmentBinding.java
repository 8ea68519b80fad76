/*
 * Gives the journey preview screen typed references to ten child views and its root. bind searches
 * the ids array in order, storing each match in a parallel views array and throwing at the first
 * miss. The private constructor then casts each slot to its field's type by index. The root is
 * kept as a plain View, so bind accepts a layout whose root is of any type.
 */
package com.jalvivo.bettermeditation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * View binding for journey_preview_fragment: the journey's header, its days list and the
 * continue/restart buttons.
 */
public final class JourneyPreviewFragmentBinding implements RootBinding {
  /**
   * Typed View and never cast, so getRoot returns whatever the layout's root is.
   */
  @NonNull
  private final View rootView;
  @NonNull public final ShapeableImageView gradientBgView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final Button btnFeedback;
  @NonNull public final ShapeableImageView ivJourneyLogo;
  @NonNull public final TextView tvJourneyTitle;
  @NonNull public final TextView tvJourneyDescription;
  @NonNull public final RecyclerView meditationsListView;
  @NonNull public final TextView tvFinishPrev;
  @NonNull public final Button btnContinue;
  @NonNull public final Button btnRestart;

  /**
   * Slot i holds the view found for ids[i] in bind: views[6] comes from R.id.meditationsListView
   * and is cast to RecyclerView. The two orders must change together, or a cast fails or a field
   * gets the wrong view.
   */
  private JourneyPreviewFragmentBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.gradientBgView = (ShapeableImageView) views[0];
    this.toolbar = (Toolbar) views[1];
    this.btnFeedback = (Button) views[2];
    this.ivJourneyLogo = (ShapeableImageView) views[3];
    this.tvJourneyTitle = (TextView) views[4];
    this.tvJourneyDescription = (TextView) views[5];
    this.meditationsListView = (RecyclerView) views[6];
    this.tvFinishPrev = (TextView) views[7];
    this.btnContinue = (Button) views[8];
    this.btnRestart = (Button) views[9];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout parameters; attaching by hand needs it to be non-null.
    View root = inflater.inflate(R.layout.journey_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyPreviewFragmentBinding bind(@NonNull View rootView) {
    // Ten ids for ten fields; the constructor reads slots 0 to 9, so a shorter array would throw
    // ArrayIndexOutOfBoundsException there.
    int[] ids = {R.id.gradientBgView, R.id.toolbar, R.id.btnFeedback, R.id.ivJourneyLogo, R.id.tvJourneyTitle, R.id.tvJourneyDescription, R.id.meditationsListView, R.id.tvFinishPrev, R.id.btnContinue, R.id.btnRestart};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Stops at the first id with no match below rootView and names it in the exception; the root
      // itself is never matched.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new JourneyPreviewFragmentBinding(rootView, views);
  }
}
