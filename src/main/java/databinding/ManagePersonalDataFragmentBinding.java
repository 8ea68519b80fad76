/*
 * Wraps the inflated personal-data layout so callers reach its toolbar, two buttons, progress bar
 * and loader frame through typed fields. The inflate method builds the view tree, adds it to the
 * parent only when asked, and hands the root to bind. The bind method looks up each child through
 * find, and only after every lookup succeeds does it call the private constructor. The root
 * FrameLayout is stored twice, once as the private root and once as container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the personal-data screen (layout/manage_personal_data_fragment): its toolbar, the request
 * and delete buttons, the progress bar and the loader over the screen.
 */
public final class ManagePersonalDataFragmentBinding implements RootBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button btnRequestPersonalData;

  @NonNull
  public final Button btnRemovePersonalData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout loaderFrame;

  /**
   * Only bind calls this constructor, so a binding exists only once all five children have been
   * found.
   */
  private ManagePersonalDataFragmentBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull Button btnRequestPersonalData, @NonNull Button btnRemovePersonalData,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout loaderFrame) {
    this.rootView = rootView;
    // container is the same FrameLayout as rootView, exposed publicly; getRoot returns it too.
    this.container = rootView;
    this.toolbar = toolbar;
    this.btnRequestPersonalData = btnRequestPersonalData;
    this.btnRemovePersonalData = btnRemovePersonalData;
    this.progressBar = progressBar;
    this.loaderFrame = loaderFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePersonalDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent supply layout params without adding the view, so bind sees
    // the same root whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.manage_personal_data_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * T is inferred from the caller's variable; a view of another class under that id fails with
   * ClassCastException at the caller.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static ManagePersonalDataFragmentBinding bind(@NonNull View rootView) {
    Toolbar toolbar = find(rootView, R.id.toolbar);
    Button btnRequestPersonalData = find(rootView, R.id.btnRequestPersonalData);
    Button btnRemovePersonalData = find(rootView, R.id.btnRemovePersonalData);
    ProgressBar progressBar = find(rootView, R.id.progressBar);
    FrameLayout loaderFrame = find(rootView, R.id.loaderFrame);
    // The layout's root must be a FrameLayout; any other root type throws ClassCastException here.
    return new ManagePersonalDataFragmentBinding((FrameLayout) rootView, toolbar, btnRequestPersonalData, btnRemovePersonalData, progressBar, loaderFrame);
  }
}
