/*
 * Abstract view of a flags context: its Context and its flag-override supplier.
 */
package app.appindex;

import android.content.Context;

public abstract class FlagsContextBase {
    public abstract Context getContext();

    public abstract DiscoveryState getFlagOverrides();
}
