/*
 * Rebuilds a clipping configuration from a Bundle. Each of five values is read under its key, with
 * the matching field of the default instance as the fallback. Values that have a range are
 * checked, each is copied into a builder, and the builder is passed to a new config object. The
 * EnumSource callback is forwarded unchanged.
 */
package androidx.compose.foundation;

import android.os.Bundle;

import com.google.android.exoplayer2.m1_2;

import java.util.Set;

import org.junit.jupiter.params.provider.EnumSource;

import util.Checks;

public final class ClippingConfigCreator implements com.google.android.exoplayer2.i_2.a_2, EnumSource.Mode.a_2 {
    public static final void ensureLoaded() {
    // no-op
}
@Override
    public final void a(EnumSource enumSource, Set set, Set set2) {
    EnumSource.Mode.n(enumSource, set, set2);
}
// Restores the clipping settings from a bundle, falling back to the defaults.
@Override
    public final com.google.android.exoplayer2.i_2 c(Bundle bundle) {
    m1_2.c_2.a_2 builder = new m1_2.c_2.a_2();
    m1_2.c_2 defaults = m1_2.c_2.f;
    long defaultStartPositionUs = defaults.a;
    long startPositionUs = bundle.getLong(m1_2.c_2.g, defaultStartPositionUs);
    // Rejects a negative start position, whether it was stored or taken from the default.
    Checks.checkArgument(startPositionUs >= 0);
    builder.a = startPositionUs;
    long defaultEndPositionUs = defaults.b;
    long endPositionUs = bundle.getLong(m1_2.c_2.p, defaultEndPositionUs);
    // Long.MIN_VALUE is the only negative end accepted; for example, -1 fails the check but
    // Long.MIN_VALUE passes.
    Checks.checkArgument(endPositionUs == Long.MIN_VALUE || endPositionUs >= 0);
    builder.b = endPositionUs;
    boolean defaultRemoveAudio = defaults.c;
    boolean removeAudio = bundle.getBoolean(m1_2.c_2.s, defaultRemoveAudio);
    builder.c = removeAudio;
    boolean defaultRemoveVideo = defaults.d;
    boolean removeVideo = bundle.getBoolean(m1_2.c_2.u, defaultRemoveVideo);
    builder.d = removeVideo;
    boolean defaultFlattenForSlowMotion = defaults.e;
    boolean flattenForSlowMotion = bundle.getBoolean(m1_2.c_2.v, defaultFlattenForSlowMotion);
    builder.e = flattenForSlowMotion;
    return new m1_2.d_2(builder);
}
}
