/*
 * Helpers that check whether the Google app package is installed and resolves a service intent,
 * and that append a manifest hint to error messages.
 */
package assistant.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.assistant.appactions.suggestions.client.GoogleInstallationUnsupportedException;
import com.google.assistant.appactions.suggestions.client.GoogleNotInstalledException;

import java.util.List;

public final class GoogleAppUtils {
  @NonNull
  public static String withPackageVisibilityHint(String message) {
    // Below Android 11 (API 30), package visibility does not filter queries, so the message is
    // returned unchanged.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      return message;
    }
    return message
        .concat(" Is interaction with Google app enabled in your manifest? ")
        .concat("See https://developer.android.com/training/basics/intents/package-visibility")
        .concat("#declare-other-apps for details");
  }

  /**
   * Returns the failure instead of throwing it; null means the package is installed and resolves
   * the intent.
   */
  public static Exception checkGoogleServiceAvailability(Context context, Intent intent) {
    boolean installed = false;
    try {
      // A NameNotFoundException here, which also occurs when package visibility hides the app,
      // leaves installed false.
      context.getPackageManager().getPackageInfo("com.google.android.googlequicksearchbox", 0);
      installed = true;
    } catch (PackageManager.NameNotFoundException e) {
      // Treated as not installed below.
    }
    if (!installed) {
      return new GoogleNotInstalledException(
          withPackageVisibilityHint("Google app doesn't seem to be installed."));
    }
    List<ResolveInfo> appList =
        context
            .getPackageManager()
            .queryIntentServices(intent, 0);
    // Only the first resolved service is checked; a null or empty list, or a list led by another
    // package's service, yields the unsupported-installation exception.
    if (!(appList != null
        && !appList.isEmpty()
        && appList.get(0).serviceInfo != null
        && appList.get(0).serviceInfo.applicationInfo != null
        && "com.google.android.googlequicksearchbox"
            .equals(appList.get(0).serviceInfo.applicationInfo.packageName))) {
      return new GoogleInstallationUnsupportedException(
          String.format("Intent %s is not resolved by Google app", intent));
    }
    return null;
  }
}
