/*
 * Holds two unrelated one-line setters: one marks a ShortcutInfo.Builder as long-lived or not, and
 * the other sets system window insets on a WindowInsets.Builder.
 */
package androidx.compose.foundation;

import android.content.pm.ShortcutInfo;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsBuilderHelper {
    public static final void setLongLived(ShortcutInfo.Builder builder, boolean z) {
    builder.setLongLived(z);
}
public static final void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemWindowInsets(insets);
}
}
