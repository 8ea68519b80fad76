package fl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Google app's App Actions shortcut service interface (the service is not on this machine): a
 * remote lookup fails with a RemoteException.
 */
public interface b_2 extends IInterface {
  void c0(fl.a_2 request, c_2 callback) throws RemoteException;

  abstract class a_2 extends android.os.Binder implements b_2 {
    public static final int c = 1;

    public static final class a_3 implements b_2 {
      private final IBinder remote;

      public a_3(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public IBinder asBinder() {
        return remote;
      }

      @Override
      public void c0(fl.a_2 request, c_2 callback) throws RemoteException {
        throw new RemoteException("The Google app's shortcut service is not on this machine");
      }
    }
  }
}
