/*
 * Holds two unrelated wrappers: one creates a Font.Builder that reads from a ParcelFileDescriptor,
 * and the other sets the X-axis rotation of a RenderNode.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.graphics.fonts.Font;
import android.os.ParcelFileDescriptor;

public final class FontBuilderDescriptorFactory {
    public static final Font.Builder createFontBuilderFromDescriptor(ParcelFileDescriptor parcelFileDescriptor) {
    return new Font.Builder(parcelFileDescriptor);
}
public static final void setRotationX(RenderNode renderNode, float f) {
    renderNode.setRotationX(f);
}
}
