/*
 * Builds the mood tracker onboarding screen in Jetpack Compose. A looping Lottie sky animation is
 * the backdrop. Over it sits a scrollable list with a back button, an illustration, a heading and
 * three feature rows, and a check-in button is pinned at the bottom. MoodTrackerOnboardingScreen
 * reads the view model's uiState and hands its back and onboarding actions to
 * MoodTrackerOnboardingContent as its two click callbacks. Besides those callbacks, the content
 * keeps only the remembered animation composition.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.applyDefaultGradientBackground
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.AccentButton
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.appcore.utils.compose.linearGradientBackground
import com.jalvivo.bettermeditation.moodtracker.screen.MoodTrackerViewModel
import com.jalvivo.bettermeditation.moodtracker.screen.backgroundSecondary
import com.jalvivo.bettermeditation.moodtracker.screen.title

/**
 * One feature row: the icon is centred vertically on the left, then comes a 16dp gap, then the
 * title above the description with 4dp between them. The icon has no content description, so
 * screen readers skip it and rely on the texts.
 */
@Composable
private fun FeatureItem(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes description: Int,
) {
    Row(modifier = Modifier.fillMaxWidth()) {
        Image(modifier = Modifier.align(Alignment.CenterVertically), painter = painterResource(id = icon), contentDescription = null)
        Spacer(modifier = Modifier.size(16.dp))
        // weight(1f) gives the text column all width left after the icon and spacer, so long
        // descriptions wrap instead of pushing past the row.
        Column(
            modifier = Modifier
                .weight(1f)
        ) {
            Text(
                stringResource(title),
                color = LocalColors.current.error,
                style = LocalTypography.current.bodyAccent,
            )
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = stringResource(description),
                color = LocalColors.current.background,
                style = LocalTypography.current.subheadMedium,
            )
        }
    }
}


// The onboarding's heading under the illustration.
@Composable
private fun MeetText() {
    Text(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 40.dp),
        text = stringResource(R.string.mood_tracker_meet),
        color = LocalColors.current.textPrimary,
        textAlign = TextAlign.Center,
        style = LocalTypography.current.title,
    )
}

@Composable
internal fun MoodTrackerOnboardingContent(
    onBackClick: () -> Unit,
    onClick: () -> Unit,
) {
    // The composition is loaded from the app's assets folder by file name. Until it has loaded,
    // the delegated value is null and LottieAnimation draws nothing, so the gradient shows alone
    // at first.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.Asset("sky.json"))

    // A Box draws its children in declaration order. The animation is painted first, the list
    // scrolls over it, and the button panel, declared last, covers the bottom of the list.
    Box(
        Modifier
            .applyDefaultGradientBackground(),
    ) {

        // IterateForever keeps the animation looping for as long as this composable stays on
        // screen.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .wrapContentHeight(),
            iterations = LottieConstants.IterateForever
        )

        // The list gets no bottom content padding, so its last feature row can scroll under the
        // pinned button panel.
        LazyColumn {
            item {
                // statusBarsPadding moves both the back button and the illustration below the
                // status bar. The illustration is then pushed a further 40dp down from that line.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The 56dp size sets the button's touch area, and TopStart keeps it in the
                    // corner while the illustration centres in the same box.
                    IconButton(
                        modifier = Modifier
                            .size(56.dp)
                            .align(Alignment.TopStart),
                        onClick = onBackClick
                    ) {
                        Icon(painter = painterResource(id = R.drawable.ic_back), contentDescription = null)
                    }
                    Image(modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 40.dp), painter = painterResource(id = R.drawable.ic_onboarding_mood_tracker), contentDescription = null)
                }
            }
            item {
                MeetText()
            }

            // Each feature is its own lazy item, so adding a feature means adding one more item
            // call with its drawable and two string resources.
            item {
                FeatureItem(
                    R.drawable.ic_happiness,
                    R.string.mood_tracker_onboarding_happiness_title,
                    R.string.mood_tracker_onboarding_happiness_description,
                )
            }
            item {
                FeatureItem(
                    R.drawable.ic_journaling,
                    R.string.mood_tracker_onboarding_journaling_title,
                    R.string.mood_tracker_onboarding_journaling_description,
                )
            }
            item {
                FeatureItem(
                    R.drawable.ic_stats,
                    R.string.mood_tracker_onboarding_stats_title,
                    R.string.mood_tracker_onboarding_stats_description,
                )
            }
        }

        // Bottom panel fading from transparent into the background behind the button
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 56.dp)
                .linearGradientBackground(
                    listOf(Color.Transparent, LocalColors.current.backgroundSecondary),
                    270f,
                )
        ) {
            // The 108dp top padding makes the gradient panel much taller than the button. This
            // leaves room for the fade above the button before the solid background colour is
            // reached.
            AccentButton(
                modifier = Modifier.padding(start = 16.dp, top = 108.dp, end = 16.dp, bottom = 24.dp),
                text = stringResource(R.string.mood_tracker_mood_check_in),
                onClick = onClick
            )
        }
    }
}

/**
 * viewModel() with no arguments returns the MoodTrackerViewModel scoped to the nearest
 * ViewModelStoreOwner, so it is shared with other screens under that owner.
 */
@Composable
internal fun MoodTrackerOnboardingScreen(
    viewModel: MoodTrackerViewModel = viewModel(),
) {
    val state = viewModel.uiState
    // The results of onClick() on backAction and onboardingAction become the back and check-in
    // callbacks. This ties the two buttons to whatever actions the current uiState carries.
    MoodTrackerOnboardingContent(
        onBackClick = state.backAction.onClick(),
        onClick = state.onboardingAction.onClick(),
    )
}
