package assistant.shortcuts;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/**
 * A shortcut suggestion: a command together with the intent this shortcut represents.
 */
@AutoValue
public abstract class AppShortcutSuggestion {
  /** The command of this suggestion. */
  @NonNull
  public abstract String getCommand();

  /** An intent {@code suggestion} represents. */
  @NonNull
  public abstract AppShortcutIntent getAppShortcutIntent();

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppShortcutIntent appShortcutIntent;
    private String command;

    public Builder appShortcutIntent(AppShortcutIntent appShortcutIntent) {
      this.appShortcutIntent = appShortcutIntent;
      return this;
    }

    public Builder command(String command) {
      this.command = command;
      return this;
    }

    public AppShortcutSuggestionImpl build() {
      return new AppShortcutSuggestionImpl(command, appShortcutIntent);
    }
  }
}
