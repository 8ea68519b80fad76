/*
 * Applies the given insets to an insets animation controller, with alpha fixed at 1 and fraction
 * fixed at 0 on every call.
 */
package androidx.compose.foundation.layout;

import android.graphics.Insets;
import android.view.WindowInsetsAnimationController;

public final class InsetsAnimationHelper {
    public static final void setInsetsAndAlpha(WindowInsetsAnimationController windowInsetsAnimationController, Insets insets) {
    windowInsetsAnimationController.setInsetsAndAlpha(insets, 1.0f, 0.0f);
}
}
