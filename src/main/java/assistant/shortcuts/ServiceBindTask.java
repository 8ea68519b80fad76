/*
 * Runnable that binds to the app-shortcuts service of the Google app for one lookup. It runs on
 * the client's executor, optionally verifies the service first, and binds with BIND_AUTO_CREATE.
 * Every failure path completes the callback with an exception, while a successful bind leaves
 * completion to ShortcutServiceConnection.
 */
package assistant.shortcuts;

import android.content.Context;
import android.content.Intent;

import com.google.assistant.appactions.suggestions.client.GoogleInstallationUnsupportedException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceBindTask implements Runnable {

  public ServiceBindTask(
      CachingShortcutsClient shortcutsClient,
      AppShortcutIntentImpl shortcutIntent,
      TaskCompletionSource<ShortcutLookupResult> callback) {
    client = shortcutsClient;
    this.shortcutIntent = shortcutIntent;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Created before the try so that the catch block can unbind the same connection object.
    ShortcutServiceConnection serviceConnection =
        new ShortcutServiceConnection(
            client.getContext(),
            shortcutIntent,
            callback);
    try {
      Intent intent =
          new Intent()
              .setClassName(
                  "com.google.android.googlequicksearchbox",
                  "com.google.android.apps.search.assistant.surfaces.appactions.service.AppShortcutsService");
      // When verifyIntents is false, verification is skipped and binding is attempted directly.
      if (client.isVerifyIntents()) {
        Exception exception = GoogleAppUtils.checkGoogleServiceAvailability(client.getContext(), intent);
        if (exception != null) {
          callback.trySetException(exception);
          return;
        }
      }
      // A false return or a SecurityException means binding failed; the connection is still
      // unbound to release what bindService registered.
      if (!client.getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
        callback.trySetException(
            new GoogleInstallationUnsupportedException(
                GoogleAppUtils.withPackageVisibilityHint("Cannot bind to service.")));
        client.getContext().unbindService(serviceConnection);
      }
    } catch (SecurityException e) {
      callback.trySetException(
          new GoogleInstallationUnsupportedException(
              GoogleAppUtils.withPackageVisibilityHint("Cannot bind to service."), e));
      client.getContext().unbindService(serviceConnection);
    }
  }

  public final ShortcutsClient client;
  public final TaskCompletionSource<ShortcutLookupResult> callback;
  public final AppShortcutIntent shortcutIntent;
}
