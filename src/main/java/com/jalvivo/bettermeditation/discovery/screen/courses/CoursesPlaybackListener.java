/*
 * Creates ExoPlayer PlaybackException objects from bundles and supplies two small callbacks. One
 * callback always answers false, and the other is a static arithmetic helper.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackException;

import si.g_2;

public final class CoursesPlaybackListener implements Bundleable.Creator, g_2.a_2 {
  @Override
  public final Bundleable fromBundle(Bundle bundle) {
    return new PlaybackException(bundle);
  }

  @Override
  public final boolean a(int first, int second, int third, int fourth, int fifth) {
    return false;
  }

  public static int sumAndScale(ag.b_2 instance, int first, int second, int factor) {
    // throws on a null instance
    instance.getClass();
    // Example: first 2, second 3, factor 4 gives (2+3)*4 = 20, with int overflow wrapping
    // silently.
    return (first + second) * factor;
  }
}
