/*
 * Adds one font to a FontFamily.Builder; ensureLoaded has an empty body and does nothing.
 */
package androidx.compose.ui.graphics;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

public final class FontFamilyAddFontHelper {
    public static final void ensureLoaded() {
    // no-op
}
public static final void addFont(FontFamily.Builder builder, Font font) {
    builder.addFont(font);
}
}
