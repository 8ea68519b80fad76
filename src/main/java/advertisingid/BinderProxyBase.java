/*
 * Wraps a remote IBinder and runs synchronous transactions against it for proxies such as
 * AdvertisingIdProxy.
 */
package advertisingid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface {
    public final IBinder binder;

    public BinderProxyBase(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * Takes ownership of the request parcel and recycles it in every case, then returns the reply,
     * which the caller must read and recycle. readException rethrows an exception the remote side
     * wrote; on a RuntimeException the reply is recycled first.
     */
    public final Parcel transact(Parcel parcel, int transactionId) throws RemoteException {
        Parcel obtainedParcel = Parcel.obtain();
        try {
            binder.transact(transactionId, parcel, obtainedParcel, 0);
            obtainedParcel.readException();
        } catch (RuntimeException e) {
            obtainedParcel.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return obtainedParcel;
    }
}
