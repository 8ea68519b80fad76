/*
 * Declares the three remote calls of the advertising-id service; each may fail with
 * RemoteException across the binder.
 */
package advertisingid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {
    String getId() throws RemoteException;
    boolean isLimitAdTrackingEnabled() throws RemoteException;
    boolean resetAdvertisingId() throws RemoteException;
}
