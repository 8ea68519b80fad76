/*
 * Holds three static helpers: one reads the app config from the Injector's provider, one appends a
 * string and a char and returns the builder's whole content, and one starts a new builder with a
 * string.
 */
package androidx.compose.runtime;

import io.intercom.android.sdk.Injector;

public final class AppConfigHelper {
    public static final Object getAppConfig() {
    return Injector.get().getAppConfigProvider().get();
}
public static final String appendStringAndChar(StringBuilder sb2, String str, char c) {
    sb2.append(str);
    sb2.append(c);
    return sb2.toString();
}
public static final StringBuilder newStringBuilder(String str) {
    return new StringBuilder().append(str);
}
}
