/*
 * Creates a FontFamily.Builder seeded with one font, using the platform constructor.
 */
package androidx.compose.ui.graphics;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

public final class FontFamilyBuilderFactory {
    public static final FontFamily.Builder createFontFamilyBuilder(Font font) {
    return new FontFamily.Builder(font);
}
}
