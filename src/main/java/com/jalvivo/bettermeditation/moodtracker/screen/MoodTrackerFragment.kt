/*
 * Fragment whose only addition to MoodTrackerBaseFragment is returning the shared root lambda from
 * provideContent, so it shows MoodTrackerScreen.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import androidx.compose.runtime.Composable

class MoodTrackerFragment : MoodTrackerBaseFragment() {

    @Composable
    override fun provideContent(): @Composable () -> Unit =
        ComposableSingletonsMoodTrackerFragment.fragmentContent
}
