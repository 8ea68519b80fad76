/*
 * Holds two unrelated builder setters, each a single platform call: one attaches a LocusId to a
 * ShortcutInfo.Builder, and the other sets tappable element insets on a WindowInsets.Builder.
 */
package androidx.compose.foundation;

import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class ShortcutInsetsHelper {
    public static final void setLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
    builder.setLocusId(locusId);
}
public static final void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setTappableElementInsets(insets);
}
}
