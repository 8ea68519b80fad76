/*
 * Creates an empty WindowInsets.Builder, and turns on overlapping rendering for a RenderNode,
 * returning the boolean the platform gives back.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class RenderNodeOverlapHelper {
    public static final WindowInsets.Builder createWindowInsetsBuilder() {
    return new WindowInsets.Builder();
}
public static final boolean enableOverlappingRendering(RenderNode renderNode) {
    return renderNode.setHasOverlappingRendering(true);
}
}
