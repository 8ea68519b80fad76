/*
 * Passes width and height to Magnifier.Builder.setSize in that order, unchecked.
 */
package androidx.compose.foundation;

import android.widget.Magnifier;

public final class MagnifierSizeSetter {
    public static final void setMagnifierSize(Magnifier.Builder builder, int i, int i2) {
    builder.setSize(i, i2);
}
}
