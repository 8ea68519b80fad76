/*
 * The component implements this interface, and HiltMoodTrackerOnboardingFragment casts to it for
 * one-time injection.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.onboarding;

public interface MoodTrackerOnboardingInjector {
    void injectMoodTrackerOnboardingFragment(MoodTrackerOnboardingFragment fragment);
}
