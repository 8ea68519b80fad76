/*
 * Compose screen for a first, demo breathing session. It shows a dark header with a "later"
 * action, a title, a description and an image, then a three-item horizontal minute picker and a
 * start button. FirstBreathScreen renders content only while the view model's uiState is non-null,
 * and it dispatches CancelCommand to the view model's state machine when it enters composition.
 * Inside the content, one pager state is shared by the picker and the start button. The picker
 * reports its current page through the action dispatcher using state.onChangeCurrent, and the
 * start button hands that page to state.onStartClick.
 */
package com.jalvivo.bettermeditation.breathing.screen.demobreath

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.applyDefaultGradientBackground
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.AccentButton
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.ButtonSize
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.currentActionDispatcher
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import kotlin.math.abs
import app.redux.action.CancelCommand

@Composable
fun FirstBreathScreen(viewModel: DemoBreathViewModel = viewModel()) {
    with(viewModel) {
        // While uiState is null nothing is drawn, but the effect below still runs.
        uiState?.let { data ->
            FirstBreathContent(
                state = data
            )
        }
        // Keyed on Unit, so the cancel command is sent once per entry into composition and not
        // again on recomposition.
        LaunchedEffect(Unit) {
            stateMachine.dispatch(CancelCommand)
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun FirstBreathContent(state: DemoBreathViewState) {
    val colors = LocalColors.current
    val typography = LocalTypography.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .applyDefaultGradientBackground()
    ) {
        // Header block: its background is rounded only at the bottom corners, so it blends into
        // the top edge of the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color(0xFF04002E),
                    shape = RoundedCornerShape(bottomStart = 40.dp, bottomEnd = 40.dp)
                )
        ) {

            // Clipping comes before clickable so the ripple stays inside the rounded shape.
            // Padding comes after it, so the padded area is also tappable. statusBarsPadding keeps
            // the text below the status bar.
            Text(
                text = stringResource(id = R.string.breathing_first_breath_later),
                modifier = Modifier
                    .align(Alignment.End)
                    .statusBarsPadding()
                    .clip(RoundedCornerShape(18.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = state.onLaterClick.onClick()
                    )
                    .padding(horizontal = 24.dp, vertical = 18.dp),
                color = colors.error,
                style = typography.bodyAccent
            )
            Text(
                text = state.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = colors.error,
                style = typography.subtitle2,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = state.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                color = colors.accent,
                style = typography.body,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(62.dp))
            // Width fills the header minus 20dp on each side, and the height follows as width
            // divided by 1.28.
            Image(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.28f),
                painter = painterResource(id = R.drawable.ic_demo_breath),
                contentDescription = null,
            )
        }

        Spacer(modifier = Modifier.height(32.dp))
        // Created at the outer Column level so both the picker and the start button at the bottom
        // read the same page.
        val pagerState = rememberPagerState()

        Box(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
        ) {
            val dispatcher = currentActionDispatcher()
            // Wraps the page index into the action built by state.onChangeCurrent and sends it
            // through the dispatcher.
            val changeCurrentHandler: (Int) -> Unit = { page -> dispatcher.dispatch(state.onChangeCurrent.action(page)) }

            LaunchedEffect(pagerState, changeCurrentHandler) {
                // snapshotFlow emits the current page on start and then each time currentPage
                // changes to a different value, so every settled selection is dispatched.
                snapshotFlow { pagerState.currentPage }.collect { page ->
                    changeCurrentHandler(page)
                }
            }

            val configuration = LocalConfiguration.current
            // Side padding that centers a 90dp wide page on the screen
            val horizontalPadding = remember { (configuration.screenWidthDp - 90) / 2 }

            // The content padding lets the first and last pages scroll to the middle, under the
            // 90dp highlight box drawn after the pager.
            HorizontalPager(
                count = 3,
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentPadding = PaddingValues(
                    horizontal = horizontalPadding.dp
                )
            ) { page ->
                val scope = rememberCoroutineScope()
                // Distance of this page from the current scroll position, in pages
                val pageOffset = (currentPage - page) + currentPageOffset
                // With currentPage 1 and offset 0.25, page 1 gives 0.25, so its color is 25% of
                // the way from white to accent. Page 0 gives 1.25, which fades from accent toward
                // half-alpha by 0.25. Page 2 gives -0.75, which is 75% of the way from white to
                // accent. When the pager sits on page 0, page 2 gives -2, and abs(-2 + 1) = 1
                // yields the half-alpha accent.
                val textColor = if (pageOffset >= 0f) {
                    if (pageOffset <= 1f) {
                        lerp(Color.White, colors.accent, pageOffset)
                    } else {
                        lerp(colors.accent, colors.accent.copy(alpha = 0.5f), pageOffset - 1)
                    }
                } else {
                    if (pageOffset >= -1f) {
                        lerp(Color.White, colors.accent, abs(pageOffset))
                    } else {
                        lerp(colors.accent, colors.accent.copy(alpha = 0.5f), abs(pageOffset + 1))
                    }
                }
                // Pages are zero-based, so page + 1 makes the labels read 1, 2 and 3.
                Text(
                    text = stringResource(
                        id = R.string.breathing_first_breath_min_select,
                        page + 1
                    ),
                    modifier = Modifier.clickable {
                        scope.launch {
                            // An offset fraction of 0 scrolls the tapped item exactly to the
                            // centered position.
                            pagerState.animateScrollToPage(page, 0f)
                        }
                    },
                    color = textColor,
                    style = typography.bodyAccent
                )
            }
            // Declared after the pager inside the Box, so it is drawn on top as a translucent
            // 90x40 highlight. Its width matches the 90dp used for the side padding.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(width = 90.dp, height = 40.dp)
                    .background(
                        color = Color.White.copy(alpha = .1f),
                        shape = RoundedCornerShape(8.dp)
                    )
            )
        }
        // Takes the remaining height, which pushes the button to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        // currentPage is read during composition, so a page change recomposes this call and the
        // handler receives the newly selected page.
        AccentButton(
            text = stringResource(id = R.string.breathing_first_breath_start),
            modifier = Modifier
                .padding(24.dp)
                .navigationBarsPadding(),
            buttonSize = ButtonSize.BIG,
            onClick = state.onStartClick.onClick(pagerState.currentPage)
        )
    }
}
