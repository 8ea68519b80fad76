/*
 * Receives the bound service's binder, sends it one lookup request for the stored shortcut intent
 * together with callbackStub, and arms a ten-second timeout. Every failure path goes through
 * notifyFailure, which fails the task and unbinds at most once. The timeout, a disconnect and a
 * remote error can therefore race without a double unbind.
 */
package assistant.shortcuts;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.assistant.appactions.suggestions.client.GoogleInstallationUnsupportedException;
import com.google.assistant.appactions.suggestions.client.RetryableException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

/** Service connection to the shortcut service of the Google app. */
public final class ShortcutServiceConnection implements ServiceConnection {
  public ShortcutServiceConnection(
      Context context,
      AppShortcutIntent shortcutIntent,
      TaskCompletionSource<ShortcutLookupResult> callback) {
    this.context = context;
    this.shortcutIntent = shortcutIntent;
    this.callback = callback;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    int stubConstant = fl.b_2.a_2.c;
    fl.b_2 binder;
    // A local interface is used directly when queryLocalInterface finds one of the expected type;
    // otherwise the raw binder is wrapped in fl.b_2.a_2.a_3.
    if (service == null) {
      binder = null;
    } else {
      IInterface queryLocalInterface = service.queryLocalInterface("com.google.android.libraries.appactions.service.IAppShortcutsService");
      if (queryLocalInterface != null && (queryLocalInterface instanceof fl.b_2)) {
        binder = (fl.b_2) queryLocalInterface;
      } else {
        binder = new fl.b_2.a_2.a_3(service);
      }
    }
    if (binder == null) {
      notifyFailure(
          new GoogleInstallationUnsupportedException("Service binder is null"));
      return;
    }
    fl.a_2 request =
        new fl.a_2(
            shortcutIntent.getIntentName(),
            shortcutIntent.getIntentParamValueJson(),
            shortcutIntent.getPackageName());
    try {
      binder.c0(request, callbackStub);
    } catch (RemoteException e) {
      notifyFailure(e);
    }
    // The timeout is posted even after a successful request, so the connection is unbound within
    // 10 * 1000 ms = 10 s at most. If the task is already complete, trySetException leaves it
    // unchanged.
    new Handler(Looper.getMainLooper()).postDelayed(() -> notifyFailure(new RetryableException("Service timed out")), 10 * 1000);
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    notifyFailure(new RetryableException("Service disconnected"));
  }

  /**
   * trySetException does nothing once the task has a result or exception; compareAndSet lets only
   * the first caller unbind.
   */
  public final void notifyFailure(Exception cause) {
    callback.trySetException(cause);
    if (unbindRequested.compareAndSet(false, true)) {
      context.unbindService(this);
    }
  }

  public final class CallbackStub extends fl.c_2 {
  }

  public final CallbackStub callbackStub = new CallbackStub();
  public final Context context;
  public final AppShortcutIntent shortcutIntent;
  public final TaskCompletionSource<ShortcutLookupResult> callback;
  /**
   * Starts false and turns true on the first unbind request; it is never reset.
   */
  public final AtomicBoolean unbindRequested = new AtomicBoolean(false);
}
