/*
 * Builds the lightweight AppDataSearch Api once, when the class loads. It pairs a new client key
 * with a factory that creates LightweightClient instances.
 */
package app.appindex;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.util.VisibleForTesting;

/** Holds the lightweight AppDataSearch {@link Api} definition. */
@VisibleForTesting
public final class AppDataSearchApi {
  public static final Api LIGHTWEIGHT_API;

  static {
    Api.ClientKey clientKey = new Api.ClientKey<>();
    LightweightClientFactoryAlt factory = new LightweightClientFactoryAlt();
    LIGHTWEIGHT_API = new Api<>("AppDataSearch.LIGHTWEIGHT_API", factory, clientKey);
  }
}
