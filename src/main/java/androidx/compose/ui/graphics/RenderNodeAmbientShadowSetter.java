/*
 * Sets the ambient shadow color of a RenderNode from a color int.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class RenderNodeAmbientShadowSetter {
    public static final void setAmbientShadowColor(RenderNode renderNode, int i) {
    renderNode.setAmbientShadowColor(i);
}
}
