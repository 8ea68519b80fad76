/*
 * Sets the spot shadow color of a RenderNode from a color int; ensureLoaded does nothing when
 * called.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class RenderNodeSpotShadowSetter {
    public static final void ensureLoaded() {
    // no-op
}
public static final void setSpotShadowColor(RenderNode renderNode, int i) {
    renderNode.setSpotShadowColor(i);
}
}
