/*
 * Starts a Typeface.CustomFallbackBuilder, with the given font family as its first family.
 */
package androidx.compose.ui.graphics;

import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;

public final class CustomFallbackTypefaceFactory {
    public static final Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily fontFamily) {
    return new Typeface.CustomFallbackBuilder(fontFamily);
}
}
