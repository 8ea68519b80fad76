/*
 * Sets the X translation of a RenderNode; the empty ensureLoaded method does no work.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class RenderNodeTranslationXSetter {
    public static final void ensureLoaded() {
    // no-op
}
public static final void setTranslationX(RenderNode renderNode, float f) {
    renderNode.setTranslationX(f);
}
}
