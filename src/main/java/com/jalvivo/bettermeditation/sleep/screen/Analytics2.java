package com.jalvivo.bettermeditation.sleep.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import component.GeneratedComponentOwner;
import viewmodel.ViewModelFactories;

/**
 * Hilt-style base of SleepFragment, as the other fragment bases are written: it owns the fragment
 * component, wraps the context and hands the app's view-model factory to viewModels(). The sleep
 * screen has no injected members, so nothing is injected on attach.
 */
public abstract class Analytics2 extends Fragment implements GeneratedComponentOwner {
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public Context contextWrapper;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null) {
      return null;
    }
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
