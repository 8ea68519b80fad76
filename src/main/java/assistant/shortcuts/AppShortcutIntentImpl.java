/*
 * Immutable value for a shortcut intent: four strings set once, with value-based equals and
 * hashCode and a readable toString.
 */
package assistant.shortcuts;

import androidx.annotation.NonNull;


public final class AppShortcutIntentImpl extends AppShortcutIntent {
  /**
   * Stores the arguments as given, without null checks; a null field later makes equals or
   * hashCode throw NullPointerException.
   */
  public AppShortcutIntentImpl(
      String intentName,
      String intentParamName,
      String intentParamValueJson,
      String packageName) {
    this.intentName = intentName;
    this.intentParamName = intentParamName;
    this.intentParamValueJson = intentParamValueJson;
    this.packageName = packageName;
  }

  @Override
  @NonNull
  public final String getIntentName() {
    return this.intentName;
  }

  @Override
  @NonNull
  public final String getIntentParamName() {
    return this.intentParamName;
  }

  @Override
  @NonNull
  public final String getIntentParamValueJson() {
    return this.intentParamValueJson;
  }

  @Override
  @NonNull
  public final String getPackageName() {
    return this.packageName;
  }

  @Override
  public final boolean equals(Object obj) {
    boolean equals = true;
    if (obj == this) {
      return true;
    }
    // Compares through the other object's getters, so any AppShortcutIntent subtype with the same
    // four strings is equal. Fields are checked in declaration order, and the first mismatch
    // returns false.
    if (obj instanceof AppShortcutIntent) {
      AppShortcutIntent appShortcutIntent = (AppShortcutIntent) obj;
      if (!this.intentName.equals(appShortcutIntent.getIntentName())) {
        return false;
      }
      if (!this.intentParamName.equals(appShortcutIntent.getIntentParamName())) {
        return false;
      }
      if (!this.intentParamValueJson.equals(appShortcutIntent.getIntentParamValueJson())) {
        return false;
      }
      if (!this.packageName.equals(appShortcutIntent.getPackageName())) {
        equals = false;
      }
      return equals;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts from the intent name hash XOR 1000003, then for each later field multiplies by
    // 1000003 and XORs in that field's hash. Every field therefore affects the result, and equal
    // objects hash equally.
    return (((((this.intentName.hashCode() ^ 1000003) * 1000003) ^ this.intentParamName.hashCode())
                * 1000003)
            ^ this.intentParamValueJson.hashCode())
        * 1000003
        ^ this.packageName.hashCode();
  }

  @Override
  public final String toString() {
    String name = this.intentName;
    String paramName = this.intentParamName;
    String paramValueJson = this.intentParamValueJson;
    String pkg = this.packageName;
    // Presizes the builder: 85 is the total length of the fixed labels and closing brace, and
    // String.valueOf counts a null field as the four characters of "null".
    return new StringBuilder(
            String.valueOf(pkg).length()
                + String.valueOf(paramValueJson).length()
                + String.valueOf(paramName).length()
                + String.valueOf(name).length() + 85).append("AppShortcutIntent{intentName=").append(name).append(", intentParamName=").append(paramName).append(", intentParamValueJson=").append(paramValueJson).append(", packageName=").append(pkg).append("}").toString();
  }

  public final String intentName;
  public final String intentParamName;
  public final String intentParamValueJson;
  public final String packageName;
}
