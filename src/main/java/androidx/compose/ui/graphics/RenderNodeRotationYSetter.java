/*
 * Sets the Y-axis rotation of a RenderNode by direct platform delegation.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class RenderNodeRotationYSetter {
    public static final void setRotationY(RenderNode renderNode, float f) {
    renderNode.setRotationY(f);
}
}
