package com.jalvivo.bettermeditation.presentation.media.service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class AudioServiceBase extends o2.b_2 implements qq.b_2 {
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object f() {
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
    // Injection comes before super.onCreate so fields are set when the parent's onCreate runs, and
    // the flag keeps it to once.
    if (!injected) {
      injected = true;
      AudioServiceInjector injector = ((AudioServiceInjector) f());
      injector.inject((AudioService) this);
    }
    super.onCreate();
  }
}
