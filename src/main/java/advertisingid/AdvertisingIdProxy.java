/*
 * Client-side proxy that turns each interface call into one binder transaction through
 * BinderProxyBase.transact. Every method obtains a request parcel and writes the service's
 * interface token first. It then passes the parcel to transact, which recycles it, and reads the
 * typed answer from the returned reply before recycling that too.
 */
package advertisingid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BinderProxyBase implements AdvertisingIdInterface {
    public AdvertisingIdProxy(IBinder binder) {
        super(binder);
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        // The token must precede any argument, since the receiving side checks it before reading
        // the payload.
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel readableParcel = transact(parcel, 1);
        String advertisingId = readableParcel.readString();
        readableParcel.recycle();
        return advertisingId;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel readableParcel = transact(parcel, 6);
        int i = ProxyConstants.DEFAULT_VALUE;
        // A nonzero int in the reply means true; zero means false.
        boolean isLimitAdTrackingEnabled = readableParcel.readInt() != 0;
        readableParcel.recycle();
        return isLimitAdTrackingEnabled;
    }

    @Override
    public final boolean resetAdvertisingId() throws RemoteException {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        int i = ProxyConstants.DEFAULT_VALUE;
        // The single int argument, 1, goes after the token and before the parcel is sent with
        // transaction code 2.
        parcel.writeInt(1);
        Parcel readableParcel = transact(parcel, 2);
        boolean resettedAdvertisingId = readableParcel.readInt() != 0;
        readableParcel.recycle();
        return resettedAdvertisingId;
    }
}
