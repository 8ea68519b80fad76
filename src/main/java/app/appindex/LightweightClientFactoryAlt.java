/*
 * Client builder used by AppDataSearchApi.LIGHTWEIGHT_API. It ignores the options and creates a
 * LightweightClient from the context, looper, settings and both connection listeners.
 */
package app.appindex;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import apicall.ConnectionFailedListener;
import apicall.connectData;
import common.ClientSettings;

public final class LightweightClientFactoryAlt extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, connectData connect, ConnectionFailedListener failed) {
        return new LightweightClient(context, looper, clientSettings, connect, failed);
    }
}
