/*
 * Holds two unrelated wrappers: one creates a Font.Builder from a resource id in the given
 * Resources, and the other sets the elevation of a RenderNode.
 */
package androidx.compose.ui.graphics;

import android.content.res.Resources;
import android.graphics.RenderNode;
import android.graphics.fonts.Font;

public final class RenderNodeElevationHelper {
    public static final Font.Builder createFontBuilderFromResource(Resources resources, int i) {
    return new Font.Builder(resources, i);
}
public static final void setElevation(RenderNode renderNode, float f) {
    renderNode.setElevation(f);
}
}
