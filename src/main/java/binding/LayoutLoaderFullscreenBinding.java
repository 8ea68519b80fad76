/*
 * Wraps the full-screen loader layout, whose FrameLayout root holds a ProgressBar and a background
 * view. bind() looks up both children by id and returns the binding. If either child is absent, it
 * throws a NullPointerException naming the missing id's resource name. There is no inflate method,
 * so the layout must be inflated before bind() is called.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

/**
 * The full-screen loader (layout_loader_fullscreen): a dimmed background under a progress bar.
 */
public final class LayoutLoaderFullscreenBinding implements RootBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final View loaderBackground;

  private LayoutLoaderFullscreenBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loader,
      @NonNull View loaderBackground) {
    this.rootView = rootView;
    this.loader = loader;
    this.loaderBackground = loaderBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoaderFullscreenBinding bind(@NonNull View rootView) {
    int id = R.id.loader;
    ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
    // id still holds the last id looked up when control falls through to the throw below, so the
    // message names whichever child was missing.
    if (loader != null) {
      id = R.id.loaderBackground;
      View loaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (loaderBackground != null) {
        // The cast requires the root to be a FrameLayout; a root of another type throws
        // ClassCastException here, not the missing-view error.
        return new LayoutLoaderFullscreenBinding((FrameLayout) rootView, loader, loaderBackground);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
