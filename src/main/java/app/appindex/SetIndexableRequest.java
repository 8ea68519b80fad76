/*
 * Sends the items to the service together with a callback binder, through which the result arrives
 * later.
 */
package app.appindex;

import android.os.Parcel;
import android.os.RemoteException;

/** {@link ResultCallback} that sends the given items to the service in binder transaction 7. */
public final class SetIndexableRequest extends ResultCallback {
  public final MoodsState[] things;

  public SetIndexableRequest(MoodsState[] things) {
    this.things = things;
  }

  @Override
  public final void doIndex(LightweightProxy service) throws RemoteException {
    CallbackStub callback = new CallbackStub(this);
    Parcel parcel = Parcel.obtain();
    // Written in this order: interface token, callback binder, then the typed array with no write
    // flags.
    parcel.writeInterfaceToken(service.descriptor);
    int i = ClassLoaderHolder.VERSION;
    parcel.writeStrongBinder(callback);
    parcel.writeTypedArray(this.things, 0);
    Parcel parcel2 = Parcel.obtain();
    try {
      service.binder.transact(7, parcel, parcel2, 0);
      // readException rethrows any failure written into the reply; the finally block still
      // recycles both parcels.
      parcel2.readException();
    } finally {
      parcel.recycle();
      parcel2.recycle();
    }
  }
}
