/*
 * Declares the no-argument inject() that the debug panel base fragment calls.
 */
package com.jalvivo.bettermeditation.moodtracker.debug;

public interface MoodTrackerDebugPanelComponent {
    void inject();
}
