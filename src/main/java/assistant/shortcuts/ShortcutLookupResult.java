package assistant.shortcuts;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

/** Result of a shortcut lookup. */
@AutoValue
public abstract class ShortcutLookupResult {
  /** True if the requested shortcut is present, false otherwise. */
  public abstract boolean isShortcutPresent();

  /** The shortcut intent of this result. */
  @NonNull
  public abstract AppShortcutIntent getAppShortcutIntent();
}
