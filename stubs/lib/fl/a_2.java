package fl;

/**
 * Stand-in for the Google app's shortcut-lookup request (its App Actions service is not on this machine): the
 * intent name, parameter JSON and package that `ShortcutServiceConnection` sends.
 */
public final class a_2 {
  public final String intentName;
  public final String intentParamValueJson;
  public final String packageName;

  public a_2(String intentName, String intentParamValueJson, String packageName) {
    this.intentName = intentName;
    this.intentParamValueJson = intentParamValueJson;
    this.packageName = packageName;
  }
}
