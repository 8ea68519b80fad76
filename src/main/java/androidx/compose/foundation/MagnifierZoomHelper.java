/*
 * Holds two unrelated wrappers. One builds a media codec PerformancePoint from width, height and
 * frame rate; the other sets the initial zoom of a magnifier builder.
 */
package androidx.compose.foundation;

import android.media.MediaCodecInfo;
import android.widget.Magnifier;

public final class MagnifierZoomHelper {
    public static final MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int i, int i2, int i3) {
    return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
}
public static final void setInitialZoom(Magnifier.Builder builder, float f) {
    builder.setInitialZoom(f);
}
}
