/*
 * Shifts a RenderNode left or right by the given pixel offset.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class RenderNodeHorizontalOffsetSetter {
    public static final void offsetHorizontal(RenderNode renderNode, int i) {
    renderNode.offsetLeftAndRight(i);
}
}
