/*
 * Describes the intent behind an app shortcut as four strings: the intent name, a parameter name,
 * that parameter's value as JSON, and the target package. These strings are gathered through a
 * fluent Builder. Each setter stores one value and returns the same builder, and build() passes
 * all four to AppShortcutIntentImpl's constructor as they are, including any value that was never
 * set and so is still null.
 */
package assistant.shortcuts;

import androidx.annotation.NonNull;

/**
 * The intent that a shortcut stands for, as `AppShortcutIntentImpl` implements it and
 * `ShortcutCreatorImpl` builds it.
 */
public abstract class AppShortcutIntent {
  @NonNull
  public abstract String getIntentName();

  @NonNull
  public abstract String getIntentParamName();

  @NonNull
  public abstract String getIntentParamValueJson();

  @NonNull
  public abstract String getPackageName();

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String intentName;
    private String intentParamName;
    private String intentParamValueJson;
    private String packageName;

    /**
     * The setter is named action, but it fills intentName, which build() passes first.
     */
    public Builder action(String intentName) {
      this.intentName = intentName;
      return this;
    }

    public Builder intentParamName(String intentParamName) {
      this.intentParamName = intentParamName;
      return this;
    }

    public Builder intentParamValueJson(String intentParamValueJson) {
      this.intentParamValueJson = intentParamValueJson;
      return this;
    }

    /**
     * Fills packageName, which build() passes last to the constructor.
     */
    public Builder appPackageName(String packageName) {
      this.packageName = packageName;
      return this;
    }

    public AppShortcutIntentImpl build() {
      return new AppShortcutIntentImpl(intentName, intentParamName, intentParamValueJson, packageName);
    }
  }
}
