/*
 * Runnable that builds a view intent for adding a shortcut from a suggestion and hands it to
 * checkAndDispatch, which completes the callback.
 */
package assistant.shortcuts;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ShortcutNavigator implements Runnable {
  public ShortcutNavigator(
      CachingShortcutsClient shortcutsClient,
      AppShortcutSuggestionImpl suggestion,
      TaskCompletionSource<Intent> callback) {
    this.client = shortcutsClient;
    this.suggestion = suggestion;
    this.callback = callback;
  }

  @Override
  public void run() {
    ShortcutsClient shortcutsClient = client;
    // The path becomes /shortcuts/new/package/<app package>. The intent name, the parameter value
    // and the command are then added as query parameters, with the value's key formed from
    // "param." plus the parameter name. For example, parameter name "item" gives key "param.item",
    // and a null name gives "param.null".
    Uri uri =
        shortcutsClient
            .buildUriBuilder("/shortcuts/new")
            .appendQueryParameter(
                "intent", suggestion.getAppShortcutIntent().getIntentName())
            .appendQueryParameter(
                "param.".concat(String.valueOf(suggestion.getAppShortcutIntent().getIntentParamName())),
                suggestion.getAppShortcutIntent().getIntentParamValueJson())
            .appendQueryParameter("command", suggestion.getCommand())
            .build();
    shortcutsClient.checkAndDispatch(
        new Intent()
            .setPackage("com.google.android.googlequicksearchbox")
            .setData(uri)
            .setAction("android.intent.action.VIEW"),
        callback);
  }

  public final ShortcutsClient client;
  public final AppShortcutSuggestion suggestion;
  public final TaskCompletionSource<Intent> callback;
}
