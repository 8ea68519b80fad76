/*
 * Shows the mood tracker onboarding screen as this fragment's composable content.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.onboarding

import androidx.compose.runtime.Composable

class MoodTrackerOnboardingFragment : HiltMoodTrackerOnboardingFragment() {

    @Composable
    override fun provideContent(): @Composable () -> Unit = { MoodTrackerOnboardingScreen() }
}
