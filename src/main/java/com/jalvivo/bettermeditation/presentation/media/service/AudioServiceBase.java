/*
 * Lets a media browser service obtain its component lazily and inject itself as an AudioService
 * once, in onCreate(), before the superclass setup runs.
 */
package com.jalvivo.bettermeditation.presentation.media.service;

import androidx.media.MediaBrowserServiceCompat;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class AudioServiceBase extends MediaBrowserServiceCompat implements GeneratedComponentManager<Object> {
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Volatile field plus a recheck under the lock keeps one manager even if threads race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection precedes super.onCreate(), so injected fields exist before
    // MediaBrowserServiceCompat's setup and before any code a subclass runs after its super call.
    if (!injected) {
      injected = true;
      AudioServiceInjector injector = ((AudioServiceInjector) generatedComponent());
      injector.inject((AudioService) this);
    }
    super.onCreate();
  }
}
