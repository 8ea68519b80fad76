/*
 * Wraps the Magnifier.Builder constructor, returning a builder bound to the given view.
 */
package androidx.compose.foundation;

import android.view.View;
import android.widget.Magnifier;

public final class MagnifierBuilderFactory {
    public static final Magnifier.Builder createMagnifierBuilder(View view) {
    return new Magnifier.Builder(view);
}
}
