/*
 * Immutable pairing of a command string with an AppShortcutIntent, with value equality, hashing
 * and toString.
 */
package assistant.shortcuts;

import androidx.annotation.NonNull;


public final class AppShortcutSuggestionImpl extends AppShortcutSuggestion {
  /**
   * No null checks here; AppShortcutSuggestion.Builder passes whatever it holds, including null
   * for values never set.
   */
  public AppShortcutSuggestionImpl(String command, AppShortcutIntent appShortcutIntent) {
    this.command = command;
    this.appShortcutIntent = appShortcutIntent;
  }

  @Override
  @NonNull
  public final AppShortcutIntent getAppShortcutIntent() {
    return this.appShortcutIntent;
  }

  @Override
  @NonNull
  public final String getCommand() {
    return this.command;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean equals = true;
    if (obj == this) {
      return true;
    }
    // Matches any AppShortcutSuggestion subtype by command first, then by intent equality, which
    // delegates to the intent's own equals.
    if (obj instanceof AppShortcutSuggestion) {
      AppShortcutSuggestion appShortcutSuggestion = (AppShortcutSuggestion) obj;
      if (!this.command.equals(appShortcutSuggestion.getCommand())) {
        return false;
      }
      if (!this.appShortcutIntent.equals(appShortcutSuggestion.getAppShortcutIntent())) {
        equals = false;
      }
      return equals;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Same scheme as AppShortcutIntentImpl: the command hash XOR 1000003, multiplied by 1000003,
    // then XORed with the intent's hash.
    return ((this.command.hashCode() ^ 1000003) * 1000003)
        ^ this.appShortcutIntent.hashCode();
  }

  @Override
  public final String toString() {
    String intentText = String.valueOf(this.appShortcutIntent);
    String commandText = this.command;
    // 51 is the length of the fixed labels and closing brace; the intent text comes from the
    // intent's own toString.
    return new StringBuilder(
            intentText.length() + (String.valueOf(commandText).length() + 51))
            .append("AppShortcutSuggestion{command=")
            .append(commandText)
            .append(", appShortcutIntent=")
            .append(intentText)
            .append("}")
            .toString();
  }

  public final String command;
  public final AppShortcutIntent appShortcutIntent;
}
