/*
 * Holds Compose content lambdas in nested objects, so each lambda is created once and then reused.
 * The debug panel fragment passes panelContent to setContent, which renders
 * MoodTrackerDebugScreen.
 */
package com.jalvivo.bettermeditation.moodtracker.debug

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R

object ComposableSingletons {

    // Not named MoodTrackerDebugScreenKt: the Compose compiler generates that class for the screen's own lambdas.
    object MoodTrackerDebugScreenIcons {
        /**
         * Draws a 24 dp white back arrow with a null content description, so accessibility
         * services get no label for it.
         */
        val backArrowIcon: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.ic_arrow_back_mood_tracker),
                null,
                Modifier.size(24.dp),
                Color.White
            )
        }
    }

    object MoodTrackerDebugPanelFragmentKt {
        val panelContent: @Composable () -> Unit = {
            MoodTrackerDebugScreen()
        }
    }
}
