/*
 * Forwards a stream source value to a PlaybackMetrics.Builder without checking or mapping it.
 */
package androidx.compose.foundation;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsStreamSetter {
    public static final void setStreamSource(PlaybackMetrics.Builder builder, int i) {
    builder.setStreamSource(i);
}
}
