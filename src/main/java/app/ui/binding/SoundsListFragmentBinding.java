/*
 * View binding for sounds_list_fragment, rooted at a CoordinatorLayout. inflate creates the layout
 * and optionally adds it to the parent, and the private constructor looks up each child view by id
 * once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalvivo.bettermeditation.R;
import com.jalvivo.bettermeditation.appcore.presentation.view.ErrorView;

import binding.RootBinding;

/** The sounds screen (sounds_list_fragment): the collapsing header, the list, its error view and the play button. */
public final class SoundsListFragmentBinding implements RootBinding {
  @NonNull public final CoordinatorLayout rootView;
  @NonNull public final AppBarLayout appbarLayout;
  @NonNull public final CollapsingToolbarLayout collapsingToolbarLayout;
  @NonNull public final TextView titleView;
  @NonNull public final TextView subtitleView;
  @NonNull public final ImageView closeButton;
  @NonNull public final ImageView infoButton;
  @NonNull public final RecyclerView soundsList;
  @NonNull public final ErrorView errorView;
  @NonNull public final TextView playBtn;

  /**
   * Each field is filled from findViewById on the root, so the lookups happen once per binding and
   * callers then use the fields directly.
   */
  private SoundsListFragmentBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    appbarLayout = rootView.findViewById(R.id.appbarLayout);
    collapsingToolbarLayout = rootView.findViewById(R.id.collapsingToolbarLayout);
    titleView = rootView.findViewById(R.id.titleView);
    subtitleView = rootView.findViewById(R.id.subtitleView);
    closeButton = rootView.findViewById(R.id.closeButton);
    infoButton = rootView.findViewById(R.id.infoButton);
    soundsList = rootView.findViewById(R.id.soundsList);
    errorView = rootView.findViewById(R.id.errorView);
    playBtn = rootView.findViewById(R.id.playBtn);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundsListFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for parent
    // without adding the view; the addView below does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.sounds_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast holds only while the layout's root element is a CoordinatorLayout.
    return new SoundsListFragmentBinding((CoordinatorLayout) root);
  }
}
