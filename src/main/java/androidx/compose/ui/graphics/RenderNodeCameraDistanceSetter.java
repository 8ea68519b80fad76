/*
 * Forwards a camera distance value unchanged to RenderNode.setCameraDistance.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class RenderNodeCameraDistanceSetter {
    public static final void setCameraDistance(RenderNode renderNode, float f) {
    renderNode.setCameraDistance(f);
}
}
