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
}
