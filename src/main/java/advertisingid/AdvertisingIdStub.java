/*
 * Abstract binder base for the advertising-id interface that only defines a zero-valued constant.
 */
package advertisingid;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdInterface, IInterface {
	public static final int NONE;

	static {
		NONE = 0;
	}
}
