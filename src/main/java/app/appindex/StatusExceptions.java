/*
 * Converts a Status into an AppIndexException subtype chosen by status.a, with status.b as the
 * message.
 */
package app.appindex;

import androidx.annotation.NonNull;

import com.google.android.gms.appindex.AppIndexException;
import com.google.android.gms.appindex.AppIndexInvalidArgumentException;
import com.google.android.gms.appindex.AppIndexTooManyArgumentsException;
import com.google.android.gms.common.api.Status;

import common.Preconditions;

/** Maps a {@link Status} to the matching {@link AppIndexException}. */
public final class StatusExceptions {
  public static AppIndexException toException(@NonNull Status status, String fallback) {
    Preconditions.checkNotNull(status);
    // Reading the field initializes LogConstants.
    int flags = LogConstants.DEFAULT_FLAGS;
    String logMessage = status.b;
    // A null or empty message falls back to the caller's text, for example "User Action indexing
    // error, please try again." from ResultCallback.
    if (logMessage == null || logMessage.isEmpty()) {
      logMessage = fallback;
    }
    // 17510 yields the invalid-argument type and 17511 the too-many-arguments type; any other
    // value yields the base AppIndexException.
    switch (status.a) {
      case 17510:
        return new AppIndexInvalidArgumentException(logMessage);
      case 17511:
        return new AppIndexTooManyArgumentsException(logMessage);
      default:
        return new AppIndexException(logMessage);
    }
  }
}
