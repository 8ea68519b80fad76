/*
 * Sets the corner radius on a Magnifier.Builder by delegating directly to the platform.
 */
package androidx.compose.foundation;

import android.widget.Magnifier;

public final class MagnifierCornerRadiusSetter {
    public static final void setMagnifierCornerRadius(Magnifier.Builder builder, float f) {
    builder.setCornerRadius(f);
}
}
