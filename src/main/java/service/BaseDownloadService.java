/*
 * Extends ExoPlayer's DownloadService so that MixerDownloadService is injected from the service
 * component and then hands the framework the download manager it got that way. generatedComponent
 * builds the component manager on first use. onCreate injects before calling super.onCreate, so
 * downloadHelper is already set when getDownloadManager is read.
 */
package service;

import android.app.Notification;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.jalvivo.bettermeditation.ServiceComponent;
import com.jalvivo.bettermeditation.presentation.media.service.download.MixerDownloadService;

import java.util.List;

import components.GeneratedComponentOwner;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Base of MixerDownloadService, ExoPlayer's download service for the mixer's sounds: its component
 * injects the download manager once, before DownloadService.onCreate asks for it. It runs without a
 * foreground notification and without a scheduler, as MixerDownloader starts it.
 */
public abstract class BaseDownloadService extends DownloadService implements GeneratedComponentOwner {
  /**
   * Volatile so that a manager written inside the lock is seen complete by a thread that reads it
   * outside the lock.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  protected BaseDownloadService() {
    super(FOREGROUND_NOTIFICATION_ID_NONE);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked: the second null test inside the lock keeps two threads that both saw null
    // from building two managers.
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
    // The flag makes a repeated onCreate on the same instance skip a second injection.
    if (!injected) {
      injected = true;
      ((ServiceComponent) generatedComponent()).injectMixerDownloadService((MixerDownloadService) this);
    }
    super.onCreate();
  }

  @Override
  protected DownloadManager getDownloadManager() {
    // The cast throws for any subclass other than MixerDownloadService; downloadHelper is the
    // field that onCreate's injection filled in.
    return ((MixerDownloadService) this).downloadHelper;
  }

  @Override
  protected Scheduler getScheduler() {
    return null;
  }

  @Override
  protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
    throw new UnsupportedOperationException("MixerDownloadService runs without a foreground notification");
  }
}
