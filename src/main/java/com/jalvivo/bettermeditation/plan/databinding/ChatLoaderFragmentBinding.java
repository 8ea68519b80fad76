/*
 * View binding for chat_loader_fragment that holds the root LinearLayout and its two TextViews.
 * inflate builds the layout and then delegates to bind. bind looks up both child views by id and
 * fails with a NullPointerException naming the first one that is missing.
 */
package com.jalvivo.bettermeditation.plan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * View binding for chat_loader_fragment: the progress percentage and the current loader message.
 */
public final class ChatLoaderFragmentBinding implements RootBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProcessing;

  public ChatLoaderFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProgress,
      @NonNull TextView tvProcessing) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.tvProcessing = tvProcessing;
  }

  @NonNull
  public static ChatLoaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the layout's own root as the returned view, and it
    // is added by hand afterwards. A true flag therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_loader_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLoaderFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, which is then resolved to its resource name for the message.
    missingId: {
      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProcessing;
      TextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new ChatLoaderFragmentBinding((LinearLayout) rootView, tvProgress, tvProcessing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
