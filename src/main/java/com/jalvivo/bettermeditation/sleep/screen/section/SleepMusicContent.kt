/*
 * Builds the music section of the sleep screen as lazy-list entries: a header, a body chosen by
 * the MusicViewState, then a bottom spacer. In the Content state it adds one SleepMusicCard per
 * prop. In the Error state it adds a single SleepMusicErrorCard wired to the state's retry action.
 * In any other state it adds twenty shimmering placeholders. Each card uses ConstraintLayout to
 * place its title, description, remaining time, optional lock and two-layer progress track
 * relative to each other, and a tap on the card calls the prop's onClick action.
 */
package com.jalvivo.bettermeditation.sleep.screen.section

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.GilroyFontFamily as AppFontFamily
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppTypography
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import sleep2.MusicViewState
import sleep2.SleepAudioProps

/**
 * This is an extension on LazyListScope, not a composable, so it must be called inside a lazy
 * list's content lambda. It only registers items, and each item's lambda is composed when the item
 * is shown. Keys must be unique across the whole list, so each group uses its own prefix.
 */
fun LazyListScope.SleepMusicContent(
    state: MusicViewState
) {
    // The header is added in every state, so it stays in place while the body switches between
    // loading, content and error.
    item(key = "SLEEP_MUSIC_HEADER", contentType = "SLEEP_MUSIC_HEADER") {
        Text(text = "music")
    }

    if (state is MusicViewState.Content) {
        // Keys come from the prop id, so ids must be unique within state.props. Duplicate keys in
        // one lazy list make Compose throw. All cards share one content type, so their slots can
        // be reused for one another.
        items(
            state.props,
            key = { "SLEEP_MUSIC_CONTENT_KEY${it.id}" },
            contentType = { "SLEEP_MUSIC_CONTENT_KEY" }
        ) {
            SleepMusicCard(props = it)
        }
    } else if (state is MusicViewState.Error) {
        // One fixed key is enough because the error state only ever shows a single card.
        item(key = "SLEEP_MUSIC_ERROR_KEY", contentType = "SLEEP_MUSIC_ERROR_KEY") {
            SleepMusicErrorCard(
                onClick = state.retryClick.action
            )
        }
    } else {
        // This covers every state other than Content and Error. It emits keys
        // SLEEP_MUSIC_PLACEHOLDER_KEY0 through SLEEP_MUSIC_PLACEHOLDER_KEY19. These can't collide
        // with content keys, which end in an id instead of an index.
        items(
            20,
            key = { "SLEEP_MUSIC_PLACEHOLDER_KEY$it" },
            contentType = { "SLEEP_MUSIC_PLACEHOLDER_KEY" }
        ) {
            SleepMusicCardPlaceholder()
        }
    }

    // The trailing 16dp spacer is added in every state, after whichever body was chosen.
    item(key = "SLEEP_PADDING_KEY", contentType = "SLEEP_PADDING_KEY") {
        Spacer(modifier = Modifier.height(16.dp))
    }
}

@Composable
fun SleepMusicCard(
    props: SleepAudioProps
) {
    // The whole row is the touch target. The MutableInteractionSource is remembered so the ripple
    // keeps its pressed state across recompositions.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = props.onClick.action,
            )
    ) {
        // The lock reference is created even when props.locked is false. An unused reference
        // simply constrains nothing.
        val (icon, title, description, progress, lock, time) = createRefs()

        // The icon switches between the paused and play drawables on isPlaying. Linking both top
        // and bottom to the parent centres it vertically in the row.
        Image(
            painter = painterResource(
                id = if (props.isPlaying) R.drawable.ic_paused_black else R.drawable.ic_play_black
            ),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = 20.dp)
                    end.linkTo(title.start)
                }
        )
        Text(
            text = props.title,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
            style = LocalAppTypography.current.bodyAccent.copy(fontFamily = AppFontFamily),
            color = LocalAppColors.current.error,
            modifier = Modifier.constrainAs(title) {
                top.linkTo(parent.top, margin = 16.dp)
                bottom.linkTo(description.top)
                start.linkTo(icon.end, margin = 16.dp)
                end.linkTo(time.start, margin = 44.dp)
                width = Dimension.fillToConstraints
            }
        )
        // Because it links to the title's start and end, the description always has exactly the
        // title's width and is cut off with an ellipsis at the same edge.
        Text(
            text = props.description,
            style = LocalAppTypography.current.body.copy(fontFamily = AppFontFamily),
            color = LocalAppColors.current.background,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .fillMaxWidth(1f)
                .constrainAs(description) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                    end.linkTo(title.end)
                    bottom.linkTo(progress.top, margin = 16.dp)
                    width = Dimension.fillToConstraints
                },
        )
        // The lock image is composed only for locked items. It is centred vertically on the time
        // text and horizontally in the 44dp gap between the title end and the time start.
        if (props.locked) {
            Image(
                painter = painterResource(R.drawable.ic_lock_gray),
                contentDescription = null,
                modifier = Modifier.constrainAs(lock) {
                    top.linkTo(time.top)
                    bottom.linkTo(time.bottom)

                    start.linkTo(title.end)
                    end.linkTo(time.start)
                }
            )
        }
        // The time is pinned 20dp from the right edge and centred vertically over the span from
        // the title's top to the description's bottom, so it sits beside both lines.
        Text(
            text = props.remainingTime,
            style = LocalAppTypography.current.body.copy(
                fontWeight = FontWeight.W500,
                fontFamily = AppFontFamily
            ),
            color = LocalAppColors.current.error,
            modifier = Modifier.constrainAs(time) {
                top.linkTo(title.top)
                bottom.linkTo(description.bottom)
                end.linkTo(parent.end, margin = 20.dp)
            }
        )

        // Progress track: buffered part drawn under the played part
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(2.dp)
                .background(color = Color.Black.copy(alpha = 0.05f), shape = RoundedCornerShape(2.dp))
                .constrainAs(progress) {
                    // The track runs from the title's left edge to the time's right edge, below
                    // the description and 16dp under it.
                    top.linkTo(description.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(title.start)
                    end.linkTo(time.end)
                    width = Dimension.fillToConstraints
                }
        ) {
            // The buffered bar takes a fraction of the track's width. For example, on a 200dp
            // track, a bufferProgress of 0.5 gives a 100dp translucent bar starting at the left.
            Box(
                modifier = Modifier
                    .fillMaxWidth(props.bufferProgress)
                    .height(2.dp)
                    .background(
                        color = Color(0xFF3C5AD0).copy(alpha = 0.3f),
                        shape = RoundedCornerShape(2.dp)
                    )
            )
            // This bar is declared after the buffered bar, so it draws on top of it. On the same
            // 200dp track, a currentProgress of 0.25 shows a 50dp solid bar over the first half of
            // the buffered one.
            Box(
                modifier = Modifier
                    .fillMaxWidth(props.currentProgress)
                    .height(2.dp)
                    .background(color = Color(0xFF3C5AD0), shape = RoundedCornerShape(2.dp))
            )
        }
    }
}

@Composable
fun SleepMusicCardPlaceholder() {
    // The fixed 68dp height keeps every placeholder the same size, so the loading list has an even
    // rhythm before real cards, which wrap their content, replace it.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp)
    ) {
        val (icon, title, description, divider) = createRefs()
        // The guideline at half the width cuts the description bar off there, so it looks shorter
        // than the title bar, like a second line of text.
        val guideLine = createGuidelineFromStart(0.5f)

        // visible is always true: this composable exists only to show the shimmer shape, and
        // removing it is left to the state switch in SleepMusicContent.
        Box(
            modifier = Modifier
                .size(24.dp)
                .placeholder(
                    visible = true,
                    color = LocalAppColors.current.disabled,
                    shape = CircleShape,
                    highlight = PlaceholderHighlight.shimmer(highlightColor = Color.Black.copy(alpha = 0.3f))
                )
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start, margin = 20.dp)
                    bottom.linkTo(parent.bottom)
                }
        )
        // Padding is applied before the placeholder, so the shimmer draws inside it. That leaves
        // an 18dp slot holding a 12dp bar (18 minus 3 on each side).
        Box(
            modifier = Modifier
                .height(18.dp)
                .padding(vertical = 3.dp)
                .placeholder(
                    visible = true,
                    color = LocalAppColors.current.disabled,
                    shape = RoundedCornerShape(6.dp),
                    highlight = PlaceholderHighlight.shimmer(highlightColor = Color.Black.copy(alpha = 0.3f))
                )
                .constrainAs(title) {
                    // With no time column here, the title bar stretches to 20dp from the right
                    // edge.
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(icon.end, margin = 16.dp)
                    end.linkTo(parent.end, margin = 20.dp)
                    width = Dimension.fillToConstraints
                }
        )
        Box(
            modifier = Modifier
                .height(18.dp)
                .padding(vertical = 3.dp)
                .placeholder(
                    visible = true,
                    color = LocalAppColors.current.disabled,
                    shape = RoundedCornerShape(6.dp),
                    highlight = PlaceholderHighlight.shimmer(highlightColor = Color.Black.copy(alpha = 0.3f))
                )
                .constrainAs(description) {
                    top.linkTo(title.bottom)
                    bottom.linkTo(divider.top, margin = 16.dp)
                    start.linkTo(title.start)
                    end.linkTo(guideLine)
                    width = Dimension.fillToConstraints
                }
        )
        // The 1dp line sits at the bottom of the placeholder, where a real card has its progress
        // track, and spans the title's width.
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(1.dp)
                .background(color = Color.Black.copy(alpha = 0.05f), shape = RoundedCornerShape(1.dp))
                .constrainAs(divider) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(title.start)
                    end.linkTo(title.end)
                    width = Dimension.fillToConstraints
                }
        )
    }
}

@Composable
fun SleepMusicErrorCard(onClick: () -> Unit) {
    // Padding comes before background, so the rounded grey box is inset 16dp from the list edges
    // instead of filling the row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp)
            .background(
                color = LocalAppColors.current.disabled,
                shape = RoundedCornerShape(16.dp),
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The top and bottom 16dp spacers sit inside the grey box and give the image and button
        // breathing room from its rounded edges.
        Spacer(modifier = Modifier.size(16.dp))
        Image(
            painter = painterResource(R.drawable.ic_sleep_error),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = stringResource(R.string.sleep_something_went_wrong),
            style = LocalAppTypography.current.headlineSemibold,
            color = LocalAppColors.current.error,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 24.dp)
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = stringResource(R.string.sleep_error_message),
            style = LocalAppTypography.current.body,
            color = LocalAppColors.current.background,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 24.dp)
        )
        Spacer(modifier = Modifier.size(16.dp))
        // The button only forwards the callback. SleepMusicContent passes the error state's retry
        // action, so a tap asks whatever supplies MusicViewState to try loading again.
        Button(
            onClick = onClick,
            modifier = Modifier.height(44.dp),
            shape = RoundedCornerShape(16.dp),
        ) {
            Text(text = "TRY AGAIN")
        }
        Spacer(modifier = Modifier.size(16.dp))
    }
}
