/*
 * Process-wide ArrayMap of sessions. clearAll runs under the class lock and is called by
 * FlagsClient before it stores a new FlagsContext.
 */
package app.appindex;

import java.util.Iterator;

import collection.ArrayMap;

public final class SessionRegistry {
  public static final ArrayMap sessions = new ArrayMap<>();

  // A registered value ends in a NullPointerException.
  public static synchronized void clearAll() {
    Iterator iterator = ((ArrayMap.ValueCollection) sessions.values()).iterator();
    if (iterator.hasNext()) {
      iterator.next();
      throw null;
    }
    sessions.clear();
  }
}
