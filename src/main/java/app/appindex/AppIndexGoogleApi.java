/*
 * Gives callers a GoogleApi bound to the lightweight AppDataSearch Api, with no options and
 * default settings, so its calls reach a LightweightClient.
 */
package app.appindex;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.util.VisibleForTesting;

/** {@link GoogleApi} for the lightweight AppDataSearch API. */
@VisibleForTesting
public final class AppIndexGoogleApi extends GoogleApi {
  public AppIndexGoogleApi(Context context) {
    super(
        context,
        AppDataSearchApi.LIGHTWEIGHT_API,
        Api.ApiOptions.NO_OPTIONS,
        GoogleApi.Settings.DEFAULT_SETTINGS);
  }
}
