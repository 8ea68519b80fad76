/*
 * Builds a FontStyle from weight and slant ints, and separately sets the Y pivot of a RenderNode.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.graphics.fonts.FontStyle;

public final class FontStyleFactory {
    public static final FontStyle createFontStyle(int i, int i2) {
    return new FontStyle(i, i2);
}
public static final void setPivotY(RenderNode renderNode, float f) {
    renderNode.setPivotY(f);
}
}
