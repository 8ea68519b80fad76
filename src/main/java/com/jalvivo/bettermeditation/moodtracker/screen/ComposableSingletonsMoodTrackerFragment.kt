/*
 * Holds the fragment's root composable as one shared lambda that renders MoodTrackerScreen,
 * returned by MoodTrackerFragment.provideContent.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import androidx.compose.runtime.Composable

internal object ComposableSingletonsMoodTrackerFragment {

    val fragmentContent: @Composable () -> Unit = {
        MoodTrackerScreen()
    }
}
