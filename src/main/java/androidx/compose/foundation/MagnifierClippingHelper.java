/*
 * Forwards a clipping flag to a Magnifier.Builder; the ensureLoaded method has an empty body and
 * does nothing.
 */
package androidx.compose.foundation;

import android.widget.Magnifier;

public final class MagnifierClippingHelper {
    public static final void ensureLoaded() {
    // no-op
}
public static final void setClippingEnabled(Magnifier.Builder builder, boolean z) {
    builder.setClippingEnabled(z);
}
}
