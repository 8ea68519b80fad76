/*
 * Sets the Z-axis rotation of a RenderNode; ensureLoaded has an empty body and does nothing.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class RenderNodeRotationZSetter {
    public static final void ensureLoaded() {
    // no-op
}
public static final void setRotationZ(RenderNode renderNode, float f) {
    renderNode.setRotationZ(f);
}
}
