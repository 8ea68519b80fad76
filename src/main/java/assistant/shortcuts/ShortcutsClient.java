/*
 * Base client for shortcut operations against the Google app. Each public operation creates a
 * TaskCompletionSource, queues a runnable on getExecutor2 and returns the task at once. The
 * runnable later completes it with a lookup result, an intent to start, or an exception.
 * Intent-producing paths finish in checkAndDispatch, which can verify that the Google app resolves
 * the intent. Configuration getters are implemented by ShortcutsClientConfig, and connect and
 * navigate cast this instance to CachingShortcutsClient.
 */
package assistant.shortcuts;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.assistant.appactions.suggestions.client.GoogleInstallationUnsupportedException;
import com.google.assistant.appactions.suggestions.client.GoogleNotInstalledException;
import com.google.auto.value.AutoValue;
import com.google.auto.value.extension.memoized.Memoized;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Client for the shortcut service and shortcut intents of the Google app.
 */
@TargetApi(23)
@AutoValue
public abstract class ShortcutsClient {

  /**
   * Builds an https URI on the fixed assistant host whose path is the given path followed by
   * "package" and the app package name. For example, "/shortcuts" with package com.example.app
   * gives path /shortcuts/package/com.example.app.
   */
  public final Uri.Builder buildUriBuilder(String path) {
    return new Uri.Builder()
        .scheme("https")
        .authority("assistant.google.com")
        .path(path)
        .appendPath("package")
        .appendPath(getAppPackageName());
  }

  /**
   * The intent is returned through the task, not started; the caller decides when to launch it.
   * With verifyIntents on, the app package must be installed and the first resolving activity must
   * belong to it; otherwise the task fails with the matching exception.
   */
  public final void checkAndDispatch(Intent intent, TaskCompletionSource<Intent> taskCompletionSource) {
    Exception exception;
    if (isVerifyIntents()) {
      Context context = getContext();
      boolean installed = false;
      try {
        context.getPackageManager().getPackageInfo("com.google.android.googlequicksearchbox", 0);
        installed = true;
      } catch (PackageManager.NameNotFoundException e) {
        // Treated as not installed below.
      }
      if (!installed) {
        exception =
            new GoogleNotInstalledException(
                GoogleAppUtils.withPackageVisibilityHint("Google app doesn't seem to be installed."));
      } else {
        // Resolves activities, whereas GoogleAppUtils checks services; the intents passed here set
        // the Google app package, so only that app's activities are candidates.
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(intent, 0);
        if (!(activities != null
            && !activities.isEmpty()
            && activities.get(0).activityInfo != null
            && activities.get(0).activityInfo.applicationInfo != null
            && "com.google.android.googlequicksearchbox"
                .equals(activities.get(0).activityInfo.applicationInfo.packageName))) {
          exception =
              new GoogleInstallationUnsupportedException(
                  String.format("Intent %s is not resolved by Google app", intent));
        } else {
          exception = null;
        }
      }
    } else {
      exception = null;
    }
    if (exception != null) {
      taskCompletionSource.trySetException(exception);
      return;
    }

    taskCompletionSource.trySetResult(intent);
  }

  @NonNull
  @Memoized
  public Executor getExecutor2() {
    // getCustomExecutor is read twice; when it is null, each call creates a new single-thread
    // executor, which CachingShortcutsClient avoids by overriding and caching.
    return getCustomExecutor() != null ? getCustomExecutor() : Executors.newSingleThreadExecutor();
  }

  public abstract String getAgentUid();

  @NonNull
  public abstract String getAppPackageName();

  @NonNull
  public abstract Context getContext();

  /**
   * May return null, in which case getExecutor2 falls back to a new single-thread executor.
   */
  public abstract Executor getCustomExecutor();

  /**
   * Binds to the App Actions service and returns a task for the shortcut lookup result.
   *
   * @param appShortcutIntent intent to look up
   */
  @NonNull
  public final Task<ShortcutLookupResult> connect(@NonNull AppShortcutIntentImpl appShortcutIntent) {
    TaskCompletionSource<ShortcutLookupResult> callback =
        new TaskCompletionSource<ShortcutLookupResult>();
    // Throws ClassCastException at this cast unless the instance is a CachingShortcutsClient.
    getExecutor2()
        .execute(
            new ServiceBindTask((CachingShortcutsClient) this, appShortcutIntent, callback));
    return callback.getTask();
  }

  /** A task for the Google app's intent that shows this app's shortcuts (written: no file held it). */
  @NonNull
  public final Task<Intent> getShortcutSettingsIntent() {
    TaskCompletionSource<Intent> callback = new TaskCompletionSource<Intent>();
    getExecutor2()
        .execute(
            () ->
                checkAndDispatch(
                    new Intent()
                        .setPackage("com.google.android.googlequicksearchbox")
                        .setData(buildUriBuilder("/shortcuts").build())
                        .setAction("android.intent.action.VIEW"),
                    callback));
    return callback.getTask();
  }

  /** A task for the Google app's intent that offers the suggestion (written: no file held it). */
  @NonNull
  public final Task<Intent> navigate(@NonNull AppShortcutSuggestionImpl suggestion) {
    TaskCompletionSource<Intent> callback = new TaskCompletionSource<Intent>();
    getExecutor2().execute(new ShortcutNavigator((CachingShortcutsClient) this, suggestion, callback));
    return callback.getTask();
  }

  public abstract boolean isVerifyIntents();
}
