/*
 * Binds the error layout, including its reload button. inflate builds R.layout.view_error and
 * optionally adds it to parent. bind finds the image, title, subtitle and buttonReload children by
 * id and keeps them in final fields, and getRoot returns the LinearLayout root. Any missing child
 * stops binding with an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the error layout: an image above a title and a subtitle.
 */
public final class ErrorBinding implements RootBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Part of the layout's required views, so bind fails on an error layout that has no reload
   * button.
   */
  @NonNull
  public final Button buttonReload;

  private ErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull Button buttonReload) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.buttonReload = buttonReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated without attaching so that bind works on this layout's root, not on
    // parent.
    View root = inflater.inflate(R.layout.view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBinding bind(@NonNull View rootView) {
    // Lookups run in field order. id always holds the id being searched, so the message below
    // names the first child that was not found.
    int id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle != null) {
          id = R.id.buttonReload;
          Button buttonReload = ViewBindings.findChildViewById(rootView, id);
          if (buttonReload != null) {
            // The cast requires the layout's root to be a LinearLayout.
            return new ErrorBinding((LinearLayout) rootView, image, title, subtitle, buttonReload);
          }
        }
      }
    }
    // For example, a layout lacking the subtitle leaves id at R.id.subtitle, and the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
