/*
 * Shifts a RenderNode up or down by a pixel offset; ensureLoaded has an empty body and does
 * nothing.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class RenderNodeVerticalOffsetSetter {
    public static final void ensureLoaded() {
    // no-op
}
public static final void offsetVertical(RenderNode renderNode, int i) {
    renderNode.offsetTopAndBottom(i);
}
}
