/*
 * Holds the views of the sleep tracker's notification row, each looked up once from the row's
 * inflated root.
 */
package notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * The sleep tracker's on/off row (layout/container_notification): its warning icon, switch and action.
 */
public final class ContainerNotificationBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final TextView tvAction;

  /**
   * Private, so bind is the only way to get a binding.
   */
  private ContainerNotificationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each view is looked up by id inside this row only, so the layout must contain all three for
    // the non-null fields to hold views.
    ivWarning = rootView.findViewById(R.id.ivWarning);
    switchNotification = rootView.findViewById(R.id.switchNotification);
    tvAction = rootView.findViewById(R.id.tvAction);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerNotificationBinding bind(@NonNull View rootView) {
    // The cast requires the row's root to be a LinearLayout; any other view type throws
    // ClassCastException here.
    return new ContainerNotificationBinding((LinearLayout) rootView);
  }
}
