/*
 * Entry point the preview base fragment calls, passing itself as LannoRixCoursePreviewFragment.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview;

public interface LannoRixCoursePreviewComponent {
    void inject(LannoRixCoursePreviewFragment lannoRixCoursePreviewFragment);
}
