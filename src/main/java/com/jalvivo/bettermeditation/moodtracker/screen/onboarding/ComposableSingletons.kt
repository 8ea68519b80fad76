/*
 * Holds the fixed Compose content of the mood tracker onboarding as lambda values, each created
 * once when its object is first used and then reused. One lambda shows the whole onboarding
 * screen. The others draw a white back arrow, a centered title, and three feature rows, each row
 * padded 24 dp on both sides and followed by a spacer. Colors and typography come from composition
 * locals wherever each lambda runs.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

internal object ComposableSingletons {
    internal object MoodTrackerOnboardingFragmentKt {
        /**
         * Shows the same screen as the fragment's provideContent, but as one stored value instead
         * of a lambda built per call.
         */
        val fragmentLambda: @Composable () -> Unit = {
            MoodTrackerOnboardingScreen()
        }
    }

    internal object MoodTrackerOnboardingScreenKt {
        /**
         * Decorative only: the null contentDescription lets accessibility services skip it, and
         * the tint forces white regardless of the drawable's own colors.
         */
        val arrowIconLambda: @Composable () -> Unit = {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back_mood_tracker),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.White,
            )
        }

        /**
         * The LazyItemScope receiver means this can only run as the content of a lazy list item.
         */
        val meetTextLambda: @Composable LazyItemScope.() -> Unit = {
            Text(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 40.dp),
                text = stringResource(R.string.mood_tracker_meet),
                color = LocalColors.current.primaryText,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.title,
            )
        }

        val happinessItemLambda: @Composable LazyItemScope.() -> Unit = {
            Box(modifier = Modifier.padding(horizontal = 24.dp)) {
                // Passes the icon drawable and two string ids by position, so swapping the strings
                // swaps what FeatureItem shows.
                FeatureItem(
                    R.drawable.ic_happiness_mood_tracker,
                    R.string.mood_tracker_happiness_tracker,
                    R.string.mood_tracker_quickly_capture,
                )
            }
            Spacer(Modifier.size(24.dp))
        }

        val journalingItemLambda: @Composable LazyItemScope.() -> Unit = {
            Box(modifier = Modifier.padding(horizontal = 24.dp)) {
                FeatureItem(
                    R.drawable.ic_journaling_mood_tracker,
                    R.string.mood_tracker_mood_journaling,
                    R.string.mood_tracker_reflect_on_your_day,
                )
            }
            Spacer(Modifier.size(24.dp))
        }

        /**
         * The spacer after this row is 56 dp, not the 24 dp used after the other two rows.
         */
        val statsItemLambda: @Composable LazyItemScope.() -> Unit = {
            Box(modifier = Modifier.padding(horizontal = 24.dp)) {
                FeatureItem(
                    R.drawable.ic_stats_mood_tracker,
                    R.string.mood_tracker_mood_stats,
                    R.string.mood_tracker_learn_understand,
                )
            }
            Spacer(Modifier.size(56.dp))
        }
    }
}
