/*
 * Builds a GoogleApi client and, on first construction, installs the process-wide FlagsContext in
 * SingletonHolder. Under the shared lock it checks the instance again and prefers the application
 * context. It then clears both session registries and stores a new FlagsContext wrapping a
 * memoizing supplier. The reference count goes up each time one is stored.
 */
package app.appindex;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.measurement.internal.z0_2;

public final class FlagsClient extends GoogleApi {
    public FlagsClient(Context context) {
        super(context, LightweightClientImpl.CLIENT_KEY, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        // Creates the shared flags context once.
        if (SingletonHolder.flagsInstance == null) {
            Object obj = SingletonHolder.lock;
            synchronized (obj) {
                if (SingletonHolder.flagsInstance == null) {
                    synchronized (obj) {
                        FlagsContext current = SingletonHolder.flagsInstance;
                        // The application context is used when available; the caller's context is
                        // kept only when getApplicationContext returns null.
                        Context context2 = context.getApplicationContext();
                        if (context2 != null) {
                            context = context2;
                        }
                        if (current == null || current.context != context) {
                            SessionRegistry.clearAll();
                            SessionRegistryAlt.clearAll();
                            z0_2 supplier = new z0_2();
                            MemoizingSupplier memoizingSupplier = new MemoizingSupplier(supplier);
                            SingletonHolder.flagsInstance = new FlagsContext(context, memoizingSupplier);
                            SingletonHolder.refCount.incrementAndGet();
                        }
                    }
                }
            }
        }
    }
}
