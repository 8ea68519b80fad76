/*
 * Entry point the mood tracker base fragment calls, passing itself as MoodTrackerFragment.
 */
package com.jalvivo.bettermeditation.moodtracker.screen;

public interface MoodTrackerComponent {
    void inject(MoodTrackerFragment fragment);
}
