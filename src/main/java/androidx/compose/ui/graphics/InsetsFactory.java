/*
 * Builds Insets that hold only a bottom value, so 24 gives (0, 0, 0, 24), and also sets RenderNode
 * alpha.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.graphics.RenderNode;

public final class InsetsFactory {
    public static final Insets createBottomInsets(int i) {
    return Insets.of(0, 0, 0, i);
}
public static final void setAlpha(RenderNode renderNode, float f) {
    renderNode.setAlpha(f);
}
}
