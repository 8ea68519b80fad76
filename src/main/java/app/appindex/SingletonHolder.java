/*
 * Shared state for FlagsClient: the volatile FlagsContext singleton, the lock guarding its
 * creation, and a count of installs.
 */
package app.appindex;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SingletonHolder {
  public static volatile FlagsContext flagsInstance;
  public static final Object lock = new Object();
  public static final AtomicInteger refCount;

  static {
    new AtomicReference<>();
    refCount = new AtomicInteger();
  }
}
