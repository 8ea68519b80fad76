/*
 * Binds a loading overlay: a FrameLayout holding a progress bar and a background view. bind looks
 * each child up by id below the given root. It returns a binding of all three, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;
import androidx.viewbinding.ViewBindings;

public final class LoaderBinding implements RootBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View background;

  public LoaderBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull View background) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.background = background;
  }

  @NonNull
  public static LoaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loaderBackground;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a FrameLayout, even
      // when both children were found.
      return new LoaderBinding((FrameLayout) rootView, progressBar, background);
    }
    // For example, if loaderBackground is absent, id still holds R.id.loaderBackground here, so
    // the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
