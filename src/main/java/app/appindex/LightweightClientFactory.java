/*
 * Client builder that ignores its options argument and creates a LightweightClientImpl from the
 * context, looper, settings and connection listeners.
 */
package app.appindex;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import apicall.ConnectionFailedListener;
import apicall.connectData;
import common.ClientSettings;

/** Factory for constructing a new lightweight AppDataSearch client. */
public final class LightweightClientFactory extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(
      Context context,
      Looper looper,
      ClientSettings clientSettings,
      Object options,
      connectData connectionCallbacks,
      ConnectionFailedListener connectionFailedListener) {
    // Unlike LightweightClientFactoryAlt, which builds a LightweightClient, this builder returns a
    // LightweightClientImpl.
    return new LightweightClientImpl(
        context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
  }
}
