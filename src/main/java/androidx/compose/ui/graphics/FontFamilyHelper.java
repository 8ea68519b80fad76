/*
 * Returns the font at index 0 of a family, and separately sets the Y translation of a RenderNode
 * by direct delegation.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

public final class FontFamilyHelper {
    public static final Font getFirstFont(FontFamily fontFamily) {
    return fontFamily.getFont(0);
}
public static final void setTranslationY(RenderNode renderNode, float f) {
    renderNode.setTranslationY(f);
}
}
