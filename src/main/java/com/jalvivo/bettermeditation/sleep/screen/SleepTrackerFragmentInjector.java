package com.jalvivo.bettermeditation.sleep.screen;

/**
 * Implemented by the object generatedComponent() returns; BaseSleepFragment casts to it.
 */
public interface SleepTrackerFragmentInjector {
    void inject(SleepTrackerFragment fragment);
}
