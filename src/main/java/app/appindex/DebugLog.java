/*
 * Writes a message to the debug log under the AppIndex tag, but only when that tag is loggable at
 * debug level.
 */
package app.appindex;

import android.annotation.SuppressLint;
import android.util.Log;

/** Central logger for debugging purposes. */
public final class DebugLog {
  @SuppressLint("LogTagMismatch")
  public static void logDebug(String message) {
    if (Log.isLoggable("AppIndex", 3) || Log.isLoggable("AppIndex", 3)) {
      Log.d("AppIndex", message);
    }
  }
}
