/*
 * Proxy that binds a remote binder to the ILightweightAppDataSearch interface descriptor.
 */
package app.appindex;

import android.os.IBinder;

public final class LightweightProxy extends BaseProxy {
    public LightweightProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearch");
    }
}
