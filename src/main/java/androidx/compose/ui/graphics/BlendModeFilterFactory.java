/*
 * Builds a BlendModeColorFilter from a color int and a blend mode through its constructor.
 */
package androidx.compose.ui.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeFilterFactory {
    public static final BlendModeColorFilter createBlendModeFilter(int i, BlendMode blendMode) {
    return new BlendModeColorFilter(i, blendMode);
}
}
