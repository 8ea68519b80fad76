/*
 * Receives lightweight AppDataSearch callbacks over Binder and turns them into the outcome of a
 * pending task. Transaction 1 carries a Status that may be absent. The stub reads it and requires
 * the parcel to be fully consumed. It then completes the task of the ResultCallback held by its
 * CallbackStub subclass: null on success, or a mapped AppIndexException otherwise.
 */
package app.appindex;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public class AppDataSearchCallbackStub extends Binder implements IInterface {
  public AppDataSearchCallbackStub() {
    this.attachInterface(this, "com.google.android.gms.appdatasearch.internal.ILightweightAppDataSearchCallbacks");
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException {
    // Codes above 16777215 are first offered to Binder.onTransact; lower codes must carry this
    // interface's token, or enforceInterface throws.
    if (code > 16777215) {
      if (super.onTransact(code, in, out, flags)) {
        return true;
      }
    } else {
      in.enforceInterface(this.getInterfaceDescriptor());
    }

    if (code == 1) {
      Parcelable.Creator<Status> creator = Status.CREATOR;

      int i = ClassLoaderHolder.VERSION;

      Status status = in.readInt() == 0 ? null : (Status) creator.createFromParcel(in);

      int dataAvail = in.dataAvail();

      // Leftover bytes fail the transaction with an exception before any task is completed.
      if (dataAvail > 0) {
        throw new BadParcelableException(android.support.v4.media.a_2.a("Parcel data not fully consumed, unread size: ", dataAvail));
      }

      ResultCallback callback = (ResultCallback) ((CallbackStub) this).callback;
      if (status.a <= 0) {
        callback.taskSource.setResult(null);
      } else {
        callback.taskSource.setException(StatusExceptions.toException(status, "User Action indexing error, please try again."));
      }
      return true;
    } else {
      return false;
    }
  }
}
