/*
 * Wraps a z0_2 supplier as a DiscoveryState held in a volatile field; its text form shows the
 * delegate, or a placeholder when the field is null.
 */
package app.appindex;

import com.google.android.gms.measurement.internal.z0_2;

public final class MemoizingSupplier implements DiscoveryState {
  public volatile DiscoveryState delegate;

  public MemoizingSupplier(z0_2 supplier) {
    this.delegate = supplier;
  }

  @Override
  public final String toString() {
    DiscoveryState delegate = this.delegate;
    Object obj = delegate;

    if (delegate == null) {
      obj = "<supplier that returned null>";
    }

    return new StringBuilder("Suppliers.memoize(").append(obj).append(")").toString();
  }
}
