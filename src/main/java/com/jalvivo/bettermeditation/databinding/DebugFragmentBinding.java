/*
 * Gives the debug screen final, typed references to its toolbar, its label and value texts, two
 * spinners, two switches and the rows that lead elsewhere. inflate inflates the layout and passes
 * the root to bind. bind casts the root and leaves every lookup to the private constructor, which
 * goes through find. The constructor fills the fields one by one and throws at the first view the
 * layout lacks, so a binding object exists only when all twenty-three views were found.
 */
package com.jalvivo.bettermeditation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * Binds the debug panel (layout/debug_fragment): its toolbar, the ids and values it shows, the language and
 * remote-config spinners, its two switches and the rows that open the other debug panels.
 */
public final class DebugFragmentBinding implements RootBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout scrollContentContainer;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserIdValue;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceIdValue;

  @NonNull
  public final TextView tvAmplitudeDeviceId;

  @NonNull
  public final TextView tvAmplitudeDeviceIdValue;

  @NonNull
  public final TextView tvPushToken;

  @NonNull
  public final TextView tvPushTokenValue;

  @NonNull
  public final TextView tvOneSignalPlayerIdValue;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final Spinner spinnerLocale;

  @NonNull
  public final TextView tvChangeLocale;

  @NonNull
  public final Spinner spinnerConfig;

  @NonNull
  public final TextView tvConfig;

  /**
   * A SwitchCompat despite the tv prefix, as is tvEnableReceiver below.
   */
  @NonNull
  public final SwitchCompat tvUseHuawei;

  @NonNull
  public final SwitchCompat tvEnableReceiver;

  @NonNull
  public final TextView tvBreath;

  @NonNull
  public final TextView tvClearData;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvMoodTracker;

  @NonNull
  public final TextView tvSyvoTia;

  /**
   * Does the lookups itself, in field order; if two views are missing, the exception names the one
   * assigned first, for example toolbar before tvCache.
   */
  private DebugFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    toolbar = find(rootView, R.id.toolbar);
    scrollContentContainer = find(rootView, R.id.scrollContentContainer);
    tvUserId = find(rootView, R.id.tvUserId);
    tvUserIdValue = find(rootView, R.id.tvUserIdValue);
    tvDeviceId = find(rootView, R.id.tvDeviceId);
    tvDeviceIdValue = find(rootView, R.id.tvDeviceIdValue);
    tvAmplitudeDeviceId = find(rootView, R.id.tvAmplitudeDeviceId);
    tvAmplitudeDeviceIdValue = find(rootView, R.id.tvAmplitudeDeviceIdValue);
    tvPushToken = find(rootView, R.id.tvPushToken);
    tvPushTokenValue = find(rootView, R.id.tvPushTokenValue);
    tvOneSignalPlayerIdValue = find(rootView, R.id.tvOneSignalPlayerIdValue);
    tvAppInfo = find(rootView, R.id.tvAppInfo);
    spinnerLocale = find(rootView, R.id.spinnerLocale);
    tvChangeLocale = find(rootView, R.id.tvChangeLocale);
    spinnerConfig = find(rootView, R.id.spinnerConfig);
    tvConfig = find(rootView, R.id.tvConfig);
    tvUseHuawei = find(rootView, R.id.tvUseHuawei);
    tvEnableReceiver = find(rootView, R.id.tvEnableReceiver);
    tvBreath = find(rootView, R.id.tvBreath);
    tvClearData = find(rootView, R.id.tvClearData);
    tvCache = find(rootView, R.id.tvCache);
    tvMoodTracker = find(rootView, R.id.tvMoodTracker);
    tvSyvoTia = find(rootView, R.id.tvSyvoTia);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters; attachToParent true with a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.debug_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView, never rootView itself. T is inferred
   * from the field being assigned, so a view of another type fails with ClassCastException in the
   * constructor, not here.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static DebugFragmentBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when every child is present.
    return new DebugFragmentBinding((LinearLayout) rootView);
  }
}
