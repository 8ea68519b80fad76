/*
 * Groups unrelated helpers with three interface methods: it labels a float as a Dimension in a
 * property set, creates a ConstraintLayoutScope and hands it to the composer, forwards an
 * EnumSource callback, rebuilds an m1_2.f_2 from five bundle values, and offers an empty release.
 */
package androidx.compose.foundation;

import android.os.Bundle;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.platform.y1_2;
import androidx.constraintlayout.compose.ConstraintLayoutScope;

import com.google.android.exoplayer2.m1_2;

import java.util.Set;

import org.junit.jupiter.params.provider.EnumSource;

import unit.Dimension;

public final class LayoutScopeBundleCreator implements com.google.android.exoplayer2.i_2.a_2, EnumSource.Mode.a_2,
        com.google.android.exoplayer2.drm.d_2.b_2 {
    public static final void addFloatWithLabel(float f, y1_2 properties, String str) {
    properties.b(new Dimension(f), str);
}
public static final ConstraintLayoutScope createConstraintScope(ComposerImpl composerImpl) {
    ConstraintLayoutScope constraintLayoutScope = new ConstraintLayoutScope();
    // The new scope goes to the composer before it is returned to the caller.
    composerImpl.L0(constraintLayoutScope);
    return constraintLayoutScope;
}
@Override
    public final void a(EnumSource enumSource, Set set, Set set2) {
    EnumSource.Mode.n(enumSource, set, set2);
}
@Override
    public final com.google.android.exoplayer2.i_2 c(Bundle bundle) {
    // Missing keys fall back to Long.MIN_VALUE + 1 for the three longs and to the negated
    // Float.MAX_VALUE for the two floats.
    return new m1_2.f_2(bundle.getLong(m1_2.f_2.g, -9223372036854775807L), bundle.getLong(m1_2.f_2.p, -9223372036854775807L), bundle.getLong(m1_2.f_2.s, -9223372036854775807L), bundle.getFloat(m1_2.f_2.u, -3.4028235E38f), bundle.getFloat(m1_2.f_2.v, -3.4028235E38f));
}
@Override
    public final void release() {
    // no-op
}
}
