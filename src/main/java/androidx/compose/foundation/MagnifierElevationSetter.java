/*
 * Sets the elevation on a Magnifier.Builder, passing the float straight through.
 */
package androidx.compose.foundation;

import android.widget.Magnifier;

public final class MagnifierElevationSetter {
    public static final void setMagnifierElevation(Magnifier.Builder builder, float f) {
    builder.setElevation(f);
}
}
