/*
 * Creates a platform EdgeEffect from a context and an XML attribute set with one constructor call.
 */
package androidx.compose.foundation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectFactory {
    public static final EdgeEffect createEdgeEffect(Context context, AttributeSet attributeSet) {
    return new EdgeEffect(context, attributeSet);
}
}
