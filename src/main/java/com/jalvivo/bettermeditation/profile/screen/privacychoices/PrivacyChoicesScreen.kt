/*
 * Draws a privacy-choices settings screen whose banner and button label depend on which
 * PrivacyChoicesViewState subtype is current. PrivacyChoicesScreen reads the State's value inside
 * AppTheme and passes the plain value to PrivacyChoicesScreenContent. That function stacks a
 * Toolbar, a title, an optional opted-out banner, a scrollable description and a bottom button.
 * Neither click is handled here: the back arrow calls viewState.goBack.action() and the bottom
 * button calls viewState.action.action(), so each state object supplies its own behavior.
 */
package com.jalvivo.bettermeditation.profile.screen.privacychoices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.applyDefaultGradientBackground

@Composable
internal fun PrivacyChoicesScreen(viewState: State<PrivacyChoicesViewState>) {
    AppTheme {
        // Reading viewState.value inside this composable makes Compose recompose the screen
        // whenever a new state is set. The content function takes an already-read value, so it can
        // also be called with one fixed state.
        PrivacyChoicesScreenContent(
            viewState = viewState.value,
        )
    }
}

@Composable
internal fun PrivacyChoicesScreenContent(
    viewState: PrivacyChoicesViewState,
) {

    // The outer column fills the screen, stays clear of the navigation bar and keeps 16dp free
    // under the bottom button.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .applyDefaultGradientBackground()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Toolbar(onBackClicked = { viewState.goBack.action() })

        // weight(1f) gives this column all the height left after the toolbar and the 54dp button,
        // so the button stays pinned to the bottom however long the description is.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.settings_your_privacy_choices),
                color = LocalColors.current.surface,
                style = LocalTypography.current.subtitle1
            )

            // Banner shown only while the user is opted out
            if (viewState is PrivacyChoicesViewState.OptedOut) {
                // The spacer sits inside the if, so in Initial and Empty the gap leaves along with
                // the banner. Only the 16dp spacer below the title remains.
                Spacer(modifier = Modifier.height(16.dp))
                Box(
                    modifier = Modifier
                        .height(45.dp)
                        .fillMaxWidth()
                        .background(
                            color = LocalColors.current.shadow,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(start = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // align(CenterStart) centers the text vertically in the fixed 45dp box,
                    // overriding the box's TopStart default.
                    Text(
                        modifier = Modifier.align(Alignment.CenterStart),
                        text = stringResource(R.string.settings_your_privacy_choices_opted_out),
                        color = LocalColors.current.onSurface,
                        style = LocalTypography.current.bodyAccent
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The description scrolls by itself within the height the weighted column has left, so
            // long text never pushes the button off screen.
            Text(
                modifier = Modifier
                    .verticalScroll(rememberScrollState()),
                text = stringResource(R.string.settings_your_privacy_choices_description),
                color = LocalColors.current.overlay,
                style = LocalTypography.current.body
            )
        }

        // The padding comes after fillMaxWidth, so the button is inset 20dp on each side, matching
        // the content column's horizontal padding.
        TextButton(
            onClick = { viewState.action.action() },
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
                .padding(horizontal = 20.dp),
            shape = RoundedCornerShape(16.dp),
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = LocalColors.current.primary,
            )
        ) {
            // Empty uses the same opt-out label as Initial. The click still goes to
            // viewState.action, whatever the label says.
            Text(
                text = when (viewState) {
                    is PrivacyChoicesViewState.Initial -> stringResource(R.string.settings_your_privacy_choices_opt_out)
                    is PrivacyChoicesViewState.OptedOut -> stringResource(R.string.settings_your_privacy_choices_opt_in)
                    is PrivacyChoicesViewState.Empty -> stringResource(R.string.settings_your_privacy_choices_opt_out)
                },
                color = LocalColors.current.error,
                style = LocalTypography.current.body
            )
        }
    }
}

@Composable
internal fun Toolbar(onBackClicked: () -> Unit) {
    // statusBarsPadding keeps the back button below the status bar, since the outer column only
    // pads for the navigation bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .statusBarsPadding(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        IconButton(
            modifier = Modifier.size(56.dp),
            onClick = remember(onBackClicked) { { onBackClicked() } }
        ) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
    }
}
