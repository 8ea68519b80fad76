/*
 * Renders the discovery feed in Compose. DiscoveryScreen unwraps a State into DiscoveryContent,
 * which builds one LazyColumn of section titles, program cards, a micro-learning carousel and
 * moment cards. An ExpandedToolbar is overlaid on that list and reads the same list state.
 * Scrolling to the top is a handshake: the view state raises scrollToTop, the effect jumps to item
 * 0, and then it calls onScrolledToTop so the caller can clear the flag. The card composables take
 * their colors and typography from LocalColors and LocalTypography.
 */
package com.jalvivo.bettermeditation.discovery.screen.discovery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.component.toolbar.ExpandedToolbar
import com.jalvivo.bettermeditation.appcore.utils.compose.radialGradientBackground
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState

@Composable
fun DiscoveryScreen(state: State<DiscoveryViewState>, onScrolledToTop: () -> Unit) {
    // The State is read inside the theme content, so each new view state recomposes
    // DiscoveryContent with a plain DiscoveryViewState value.
    AppTheme { DiscoveryContent(state.value, onScrolledToTop) }
}

@Composable
fun DiscoveryContent(state: DiscoveryViewState, onScrolledToTop: () -> Unit) {
    // The width is an Int in dp from the current configuration and is only handed on to the
    // carousel.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    Box(modifier = Modifier.fillMaxSize()) {
        // The LazyColumn and ExpandedToolbar share this state, so the toolbar follows the same
        // scroll position as the list.
        val lazyListState = rememberLazyListState()
        // The effect restarts only when the flag changes value, and when it turns false the effect
        // does nothing. If the flag stayed true, a later request would not change the key and
        // would not scroll again, which is why onScrolledToTop runs only after scrollToItem
        // returns.
        LaunchedEffect(state.scrollToTop) {
            if (state.scrollToTop) {
                lazyListState.scrollToItem(0)
                onScrolledToTop()
            }
        }
        // Items are ordered as toolbar title, then network error or programs, then micro-learning,
        // then moments, then the bottom spacer.
        LazyColumn(state = lazyListState) {
            item { toolbarTitle() }
            // Being disconnected replaces only the programs section; micro-learning and moments
            // still appear when their lists are non-empty.
            if (state.networkState is ConnectivityState.Disconnected) item { DiscoveryNetworkError(state) }
            else {
                item { programsTitle() }
                // An empty program list is treated as loading. A load that returns zero programs
                // therefore keeps showing two shimmer placeholders.
                if (state.programs.isNotEmpty())
                    items(state.programs) { program -> ProgramCard(program) }
                else items(2) { ProgramCardPlaceholder() }
            }
            // An empty list hides the whole section, including its title.
            if (state.microLearningItem.isNotEmpty()) {
                item { microlearningTitle() }
                item { MicroLearningCarousel(items = state.microLearningItem, screenWidth = screenWidth) }
            }
            if (state.mindFullMoments.isNotEmpty()) {
                item { momentsTitle() }
                items(state.mindFullMoments) { moments ->
                    MindFullMomentsCard(
                        modifier = Modifier.fillMaxWidth(),
                        props = moments
                    )
                }
            }
            item { bottomSpacer() }
        }
        // The toolbar is placed after the LazyColumn inside the Box, so it draws on top of the
        // list.
        ExpandedToolbar(lazyListState, R.string.home_toolbar_title_discovery)
    }
}

@Composable
fun MindFullMomentsCard(modifier: Modifier, props: MindFullMoments) {
    val colors = LocalColors.current
    val typography = LocalTypography.current
    // The whole card is one click target. The interaction source is remembered so it survives
    // recomposition.
    ConstraintLayout(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            onClick = props.onClick.action
        )
    ) {
        val (image, title, description) = createRefs()
        // The packed chain keeps title and description together as one vertical block next to the
        // image.
        createVerticalChain(title, description, chainStyle = ChainStyle.Packed)
        // The request is rebuilt on each recomposition. Crossfade fades the loaded image in over
        // the background.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(props.imageUrl)
            .crossfade(true)
            .build()
        val imageShape = RoundedCornerShape(topStart = 16.dp, topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 16.dp)
        // The image fills the card height at a fixed 88dp width. The background is drawn before
        // the clip, so a disabled-coloured rounded block shows while the image loads or if it
        // fails.
        Image(rememberAsyncImagePainter(request), null, Modifier
            .fillMaxHeight()
            .width(88.dp)
            .background(colors.disabled, imageShape)
            .clip(imageShape)
            .constrainAs(image) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            contentScale = ContentScale.Crop)
        Text(props.title,
            modifier = Modifier
                .constrainAs(title) {
                    // The title starts 16dp after the image's end edge.
                    start.linkTo(image.end, 16.dp)
                    top.linkTo(parent.top)
                },
            color = colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = typography.bodyAccent)
        Text(props.description,
            modifier = Modifier
                .padding(top = 4.dp)
                .constrainAs(description) {
                    start.linkTo(title.start)
                    // The description hangs under the title and shares its start edge, with a 4dp
                    // top gap from padding.
                    top.linkTo(title.bottom)
                },
            color = colors.info,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = typography.subheadMedium)
    }
}

@Composable
fun ProgramCard(props: ProgramProps) {
    val colors = LocalColors.current
    val typography = LocalTypography.current
    // This single value sets both the card height and the height passed to the gradient, so
    // changing it keeps the two in step.
    val containerHeight = 140.dp
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .height(containerHeight)
        .background(colors.secondary, RoundedCornerShape(16.dp))
        .clip(RoundedCornerShape(16.dp))
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            onClick = props.onClick.action
        )) {
        val (texts, image) = createRefs()
        // This Box is declared first, so the gradient fill sits behind the illustration and the
        // text.
        Box(modifier = Modifier
            .fillMaxSize()
            .radialGradientBackground(listOf(props.color, Color.Transparent), 1f, 0.5f, containerHeight))
        // The illustration is pinned to the end edge at full card height and cropped to fit.
        Image(painterResource(props.illustration), null, Modifier
            .fillMaxHeight()
            .constrainAs(image) {
                end.linkTo(parent.end)
            },
            contentScale = ContentScale.Crop)
        // The column spans from the card start to the image start. fillToConstraints makes its
        // width exactly that gap, so long text ellipsizes instead of running under the
        // illustration.
        Column(modifier = Modifier.constrainAs(texts) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(image.start)
            width = Dimension.fillToConstraints
        }, verticalArrangement = Arrangement.Center) {
            Text(props.title,
                color = colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography.bodyAccent)
            Spacer(modifier = Modifier.size(4.dp))
            Text(props.description,
                color = colors.info,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = typography.subheadMedium)
        }
    }
}

/**
 * The placeholder matches ProgramCard's 140dp height and 16dp corners, so swapping in real cards
 * does not shift the list.
 */
@Composable
fun ProgramCardPlaceholder() {
    val colors = LocalColors.current
    val shape = RoundedCornerShape(13.dp)
    // The shimmer sweeps a white highlight at 30% alpha across each bar.
    val highlight = PlaceholderHighlight.shimmer(Color.White.copy(alpha = 0.3f))
    Column(modifier = Modifier
        .fillMaxWidth()
        .height(140.dp)
        .background(colors.secondary, shape = RoundedCornerShape(16.dp))
        .clip(RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Center) {
        // Size is applied before padding, so the 16dp start inset comes out of the width. The
        // visible bar is 136 - 16 = 120dp wide.
        Box(modifier = Modifier
            .size(136.dp, 16.dp)
            .padding(start = 16.dp)
            .placeholder(visible = true, color = colors.disabled, shape = shape, highlight = highlight))
        Spacer(modifier = Modifier.size(14.dp))
        // Same rule as above: 196 - 16 leaves a 180dp bar.
        Box(modifier = Modifier
            .size(196.dp, 8.dp)
            .padding(start = 16.dp)
            .placeholder(visible = true, color = colors.disabled, shape = shape, highlight = highlight))
        Spacer(modifier = Modifier.size(4.dp))
        // Same rule again: 96 - 16 leaves an 80dp bar.
        Box(modifier = Modifier
            .size(96.dp, 8.dp)
            .padding(start = 16.dp)
            .placeholder(visible = true, color = colors.disabled, shape = shape, highlight = highlight))
    }
}
