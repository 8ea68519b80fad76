/*
 * Attaches a RenderEffect to a RenderNode through a single platform call, with no checks of its
 * own.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;

public final class RenderNodeEffectSetter {
    public static final void setRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
    renderNode.setRenderEffect(renderEffect);
}
}
