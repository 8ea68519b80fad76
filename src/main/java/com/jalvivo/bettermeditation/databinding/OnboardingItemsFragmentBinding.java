/*
 * Inflates or binds the onboarding question layout and exposes its title, answer list and continue
 * button. inflate adds the inflated root to the parent only when asked and then calls bind. bind
 * finds the three children by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.jalvivo.bettermeditation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * An onboarding question (onboarding_items_fragment): its title, the list of answers and the
 * continue button.
 */
public final class OnboardingItemsFragmentBinding implements RootBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View container;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final Button btnContinue;

  private OnboardingItemsFragmentBinding(@NonNull View rootView, @NonNull TextView tvTitle,
      @NonNull RecyclerView itemsList, @NonNull Button btnContinue) {
    this.rootView = rootView;
    // container is not looked up on its own: it is the same object as the root, so container and
    // getRoot() always return one view.
    this.container = rootView;
    this.tvTitle = tvTitle;
    this.itemsList = itemsList;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_items_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingItemsFragmentBinding bind(@NonNull View rootView) {
    // The order of ids fixes the casts below: index 0 is cast to TextView, 1 to RecyclerView and 2
    // to Button.
    int[] ids = {R.id.tvTitle, R.id.itemsList, R.id.btnContinue};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root is kept as a plain View, so this binding accepts any root type without a cast.
    return new OnboardingItemsFragmentBinding(rootView, (TextView) views[0], (RecyclerView) views[1],
        (Button) views[2]);
  }
}
