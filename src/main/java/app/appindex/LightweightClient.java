/*
 * Service client for the lightweight AppDataSearch binder service. It supplies the descriptor,
 * start-service action and minimum APK version that ServiceClient uses to connect, and wraps the
 * returned binder in a LightweightProxy. ResultCallback later casts getService() to that proxy to
 * send transactions.
 */
package app.appindex;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import apicall.ConnectionFailedListener;
import apicall.connectData;
import common.ClientSettings;
import common.ServiceClient;

/**
 * A client class for interacting with the Lightweight AppDataSearch api, started up as an icing
 * service.
 */
public final class LightweightClient extends ServiceClient {
  public LightweightClient(
        Context context,
        Looper looper,
        ClientSettings clientSettings,
        connectData connectionCallbacks,
        ConnectionFailedListener connectionFailedListener) {
    super(
        context,
        looper,
        19,
        clientSettings,
        connectionCallbacks,
        connectionFailedListener);
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch";
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.icing.LIGHTWEIGHT_INDEX_SERVICE";
  }

  @Override
  public final int getMinApkVersion() {
    return 12600000;
  }

  @Override
  public final IInterface createServiceInterface(IBinder iBinder) {
    LightweightProxy proxy = null;

    // A null binder yields a null interface. A local object registered under the same descriptor
    // is reused when it is already a LightweightProxy; otherwise the binder is wrapped in a new
    // proxy.
    if (iBinder != null) {
      IInterface i = iBinder.queryLocalInterface(
          "com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch");

      if (i instanceof LightweightProxy) {
        proxy = (LightweightProxy) i;
      } else {
        proxy = new LightweightProxy(iBinder);
      }
    }

    return proxy;
  }
}
