/*
 * Immutable lookup result pairing a presence flag with the looked-up AppShortcutIntent, with value
 * equality, hashing and toString.
 */
package assistant.shortcuts;

import androidx.annotation.NonNull;

public final class ShortcutLookupResultImpl extends ShortcutLookupResult {
  /**
   * No null check; a null intent later makes equals or hashCode throw NullPointerException.
   */
  public ShortcutLookupResultImpl(boolean isShortcutPresent, AppShortcutIntent appShortcutIntent) {
    this.isShortcutPresent = isShortcutPresent;
    this.appShortcutIntent = appShortcutIntent;
  }

  @Override
  @NonNull
  public final AppShortcutIntent getAppShortcutIntent() {
    return this.appShortcutIntent;
  }

  @Override
  public final boolean isShortcutPresent() {
    return this.isShortcutPresent;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean equals = true;
    if (obj == this) {
      return true;
    }
    // Any ShortcutLookupResult subtype is equal when the flags match and the intents are equal;
    // the flag is compared first.
    if (obj instanceof ShortcutLookupResult) {
      ShortcutLookupResult shortcutLookupResult = (ShortcutLookupResult) obj;
      boolean present = this.isShortcutPresent;
      boolean isShortcutPresent = shortcutLookupResult.isShortcutPresent();
      if (present != isShortcutPresent) {
        return false;
      }
      if (!this.appShortcutIntent.equals(shortcutLookupResult.getAppShortcutIntent())) {
        equals = false;
      }
      return equals;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The flag maps to 1231 for true and 1237 for false, as Boolean.hashCode does; for example,
    // true gives ((1231 ^ 1000003) * 1000003) ^ intentHash.
    return (((this.isShortcutPresent ? 1231 : 1237) ^ 1000003) * 1000003)
        ^ this.appShortcutIntent.hashCode();
  }

  @Override
  public final String toString() {
    String intentText = String.valueOf(this.appShortcutIntent);
    boolean present = this.isShortcutPresent;
    // 65 is the fixed labels and brace (60 characters) plus five for "false", the longer boolean
    // text.
    return new StringBuilder(intentText.length() + 65).append(
            "ShortcutLookupResult{isShortcutPresent=").append(present).append(
            ", appShortcutIntent=").append(intentText).append("}").toString();
  }

  public final boolean isShortcutPresent;
  public final AppShortcutIntent appShortcutIntent;
}
