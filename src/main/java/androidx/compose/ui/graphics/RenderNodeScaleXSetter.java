/*
 * Sets the horizontal scale of a RenderNode, passing the factor through.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class RenderNodeScaleXSetter {
    public static final void setScaleX(RenderNode renderNode, float f) {
    renderNode.setScaleX(f);
}
}
