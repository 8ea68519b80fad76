/*
 * Renders the breathing sessions screen from a view state: a scrolling column with a header row, a
 * headline and a list of session cards, with a compact toolbar laid over it whose opacity follows
 * the scroll distance. BreathingSessionsScreen reads the State and hands the plain value to
 * BreathingSessionsContent, which owns the scroll state and the overlay's measured size and draws
 * one BreathingCard per item. A scroll-to-top request arrives as state.scrollToTop and is
 * acknowledged through onScrolledToTop once the scroll animation finishes.
 */
package com.jalvivo.bettermeditation.breathing.screen.list

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.appcore.utils.compose.gradientBackground

import kotlin.math.min

@Composable
internal fun BreathingSessionsScreen(
    state: State<BreathingSessionsViewState>,
    onScrolledToTop: () -> Unit
) {
    AppTheme {
        // Reading state.value inside the composable makes this scope recompose whenever the State
        // holder gets a new view state.
        BreathingSessionsContent(state.value, onScrolledToTop)
    }
}

@Composable
internal fun BreathingSessionsContent(
    state: BreathingSessionsViewState,
    onScrolledToTop: () -> Unit
) = Box(
    modifier = Modifier.fillMaxSize()
) {
    // Holds the measured size of the collapsed toolbar overlay below; it stays Size.Zero until
    // that box has been laid out once.
    val size = remember {
        mutableStateOf(Size.Zero)
    }
    val scrollState = rememberScrollState()

    // Keyed on the flag, so the effect restarts only when scrollToTop changes; onScrolledToTop
    // runs after animateScrollTo has suspended until the scroll ends. While the flag stays true
    // the effect does not run again, so the caller has to reset it before a second request can
    // trigger a scroll.
    LaunchedEffect(state.scrollToTop) {
        if (state.scrollToTop) {
            scrollState.animateScrollTo(0)
            onScrolledToTop()
        }
    }

    // This scrollState is the same one whose value drives the overlay's alpha, so the content and
    // the toolbar fade stay linked.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
    ) {
        // statusBarsPadding keeps the title row below the system status bar, because the column is
        // drawn from the top edge of the screen.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .statusBarsPadding()
        ) {
            Text(
                text = stringResource(id = R.string.home_toolbar_title_breath),
                style = AppThemeAccess.typography.subtitle2,
                color = AppThemeAccess.colors.error,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.Bottom)
            )
            // The weighted spacer takes all free width and pushes the notification icon to the end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The icon is the only clickable element in the header, and its handler comes from the
            // view state.
            Image(
                painter = painterResource(id = R.drawable.ic_notification),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 7.dp)
                    .clickable(onClick = state.onOpenNotificationClicked.onClick())
                    .align(Alignment.Bottom)
            )
        }
        Spacer(modifier = Modifier.size(100.dp))
        Text(
            text = stringResource(id = R.string.breathing_header),
            style = AppThemeAccess.typography.headlineSemibold,
            color = AppThemeAccess.colors.textSecondary,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.size(4.dp))
        // When the sessions list changes, the old and new columns crossfade, with a 1000 ms
        // fade-in and fade-out running together.
        AnimatedContent(
            targetState = state.sessions,
            transitionSpec = {
                fadeIn(animationSpec = tween(durationMillis = 1000))
                    .togetherWith(
                        fadeOut(animationSpec = tween(durationMillis = 1000))
                    )
            },
            modifier = Modifier.navigationBarsPadding()
        ) { sessions ->
            Column {
                // Items can be null; BreathingCard then draws an empty square card.
                sessions.forEach { item -> BreathingCard(item) }
            }
        }
    }
    // Collapsed toolbar that fades in while the content scrolls under it
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onGloballyPositioned { coordinates -> size.value = coordinates.size.toSize() }
            .alpha(min(scrollState.value.toFloat(), size.value.height) / size.value.height)
            .background(color = AppThemeAccess.colors.secondary.copy(alpha = 0.9f))
    ) {
        // The top padding is the status bar inset plus 18dp, so the centred title sits below the
        // status bar inside the translucent bar.
        Text(
            text = stringResource(R.string.home_toolbar_title_breath),
            modifier = Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 18.dp, bottom = 18.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = AppThemeAccess.colors.error,
            style = AppThemeAccess.typography.bodyAccent
        )
    }
}

/**
 * The opt-in is needed because the Material Card overload that takes onClick is marked
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BreathingCard(item: BreathingSessionItem?) {
    // The action is read from item.onItemTap at click time, so the latest value is invoked.
    Card(
        onClick = { item?.onItemTap?.action?.invoke() },
        shape = RoundedCornerShape(16.dp),
        backgroundColor = LocalAppColors.current.secondary
    ) {
        // With full width and aspectRatio(1f), each card is square, whatever content it holds.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
        ) {
            // For a null item the card stays blank, and the safe calls in onClick make a tap do
            // nothing.
            if (item != null) {
                // Remembered inside the branch, so the gradient box's measured size is kept per
                // card across recompositions.
                val size = remember {
                    mutableStateOf(Size.Zero)
                }
                Text(
                    text = item.name,
                    style = LocalAppTypography.current.bodyAccent,
                    color = LocalAppColors.current.error,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                )
                Spacer(modifier = Modifier.size(4.dp))
                Text(
                    text = item.sessionDuration,
                    style = LocalAppTypography.current.caption,
                    color = LocalAppColors.current.textSecondary,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                )
                Spacer(modifier = Modifier.size(8.dp))
                // The gradient runs from the item's colour to transparent over the box's measured
                // height, which is zero on the first frame and takes effect after layout reports
                // the real size.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .onGloballyPositioned { coordinates -> size.value = coordinates.size.toSize() }
                        .gradientBackground(
                            listOf(Color(item.color), Color.Transparent),
                            size.value.height
                        )
                ) {
                    // Coil loads item.image with a crossfade; FillWidth scales the image to the
                    // box width, and bottom alignment anchors it to the card's lower edge over the
                    // gradient.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(item.image)
                            .crossfade(true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        contentScale = ContentScale.FillWidth
                    )
                }
            }
        }
    }
}
