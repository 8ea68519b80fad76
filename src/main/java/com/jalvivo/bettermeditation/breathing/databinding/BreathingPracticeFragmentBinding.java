/*
 * Holds typed references to the seventeen child views of the breathing practice layout, plus its
 * FrameLayout root, so the fragment can reach them without searching again. inflate is the only
 * way to build one: it inflates the layout, attaches it if asked, and hands the root to the
 * private constructor. The constructor looks up each view once and fails at the first one the
 * layout lacks. There is no bind method, so a view inflated elsewhere cannot be wrapped.
 */
package com.jalvivo.bettermeditation.breathing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvivo.bettermeditation.R;

import binding.RootBinding;

/**
 * View binding for breathing_practice_fragment: the practice's header, mandala, phase and time
 * texts, start and resume buttons, and the voice, music and haptic toggles.
 */
public final class BreathingPracticeFragmentBinding implements RootBinding {
  /**
   * The layout's root, also returned by getRoot; public here, so callers can reach it either way.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout cvVoicePrompts;

  @NonNull
  public final ImageView ivVoicePrompts;

  @NonNull
  public final FrameLayout cvMusic;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final FrameLayout cvHaptic;

  @NonNull
  public final ImageView ivHaptic;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvBreathingTitle;

  @NonNull
  public final TextView tvSessionDuration;

  @NonNull
  public final LottieAnimationView mandalaView;

  @NonNull
  public final ComposeView altMandalaView;

  @NonNull
  public final TextSwitcher tvBreathingPhase;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final Button btnPlay;

  private BreathingPracticeFragmentBinding(@NonNull View root) {
    // The cast throws ClassCastException if the layout's root is not a FrameLayout, and it does so
    // before any child is looked up.
    this.rootView = (FrameLayout) root;
    // The lookups below run in field order, so when several views are missing the exception names
    // the first of them in this list.
    this.ivBack = required(root, R.id.ivBack);
    this.ivClose = required(root, R.id.ivClose);
    this.cvVoicePrompts = required(root, R.id.cvVoicePrompts);
    this.ivVoicePrompts = required(root, R.id.ivVoicePrompts);
    this.cvMusic = required(root, R.id.cvMusic);
    this.ivMusic = required(root, R.id.ivMusic);
    this.cvHaptic = required(root, R.id.cvHaptic);
    this.ivHaptic = required(root, R.id.ivHaptic);
    this.tvHeader = required(root, R.id.tvHeader);
    this.tvBreathingTitle = required(root, R.id.tvBreathingTitle);
    this.tvSessionDuration = required(root, R.id.tvSessionDuration);
    this.mandalaView = required(root, R.id.mandalaView);
    this.altMandalaView = required(root, R.id.altMandalaView);
    this.tvBreathingPhase = required(root, R.id.tvBreathingPhase);
    this.tvRemainingTime = required(root, R.id.tvRemainingTime);
    this.btnStart = required(root, R.id.btnStart);
    this.btnPlay = required(root, R.id.btnPlay);
  }

  /**
   * Uses View.findViewById, which can also match root itself and searches all of its descendants.
   * T is inferred from the field being assigned, so a view of the wrong type fails with
   * ClassCastException at the assignment in the constructor, not here.
   */
  private static <T extends View> T required(View root, int id) {
    T view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view in breathing_practice_fragment: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @NonNull
  public static BreathingPracticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so parent, when given, only supplies layout parameters;
    // attaching is done by hand just after.
    View root = inflater.inflate(R.layout.breathing_practice_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return new BreathingPracticeFragmentBinding(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
