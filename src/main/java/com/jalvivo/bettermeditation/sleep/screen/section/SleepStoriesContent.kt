/*
 * Builds the sleep stories section of a lazy list as a header item followed by one content item
 * whose body depends on the StoriesViewState. An error state shows a card whose refresh button
 * runs the state's click action. A content state fills a two-row horizontal grid with story cards.
 * Any other state shows a single shimmering placeholder card. Each story card reads one
 * SleepAudioProps and picks its overlay, icon and text layout from whether the story is selected,
 * playing or has an author.
 */
package com.jalvivo.bettermeditation.sleep.screen.section

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.GhostButton

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

import sleep2.SleepAudioProps
import sleep2.StoriesViewState

/**
 * Declared on LazyListScope, so it adds items to the caller's list rather than drawing anything
 * itself, and it can only be called from a lazy list's content lambda.
 */
internal fun LazyListScope.SleepStoriesContent(state: StoriesViewState) {
    // The fixed keys keep both items stable when the state changes, so going from loading to
    // content recomposes the same item instead of inserting a new one. The keys must not repeat
    // elsewhere in the same list, because lazy lists reject duplicate keys.
    item(key = "SLEEP_STORIES_HEADER_KEY", contentType = "SLEEP_STORIES_HEADER_KEY") {
        SleepStoriesHeader()
    }
    item(key = "SLEEP_STORIES_CONTENT_KEY", contentType = "SLEEP_STORIES_CONTENT_KEY") {
        // Only Error is split off here; Content and every other state share the same grid, and the
        // grid's content lambda then chooses real cards or the placeholder.
        when (state) {
            is StoriesViewState.Error -> SleepStoriesErrorCard(onClick = state.onClick.action)
            else -> {
                // The 260dp height fits exactly two 114dp rows: 2 × 114 + 4 spacing + 12 top + 16
                // bottom = 260. With two fixed rows, items fill each column top then bottom before
                // moving right.
                LazyHorizontalGrid(
                    rows = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(260.dp),
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    content = {
                        if (state is StoriesViewState.Content) {
                            // No key is given, so items are tracked by position. An empty props
                            // list leaves the grid blank but still 260dp tall.
                            items(state.props) { story ->
                                SleepStoryCard(props = story)
                            }
                        } else {
                            // Only one placeholder is emitted, so while loading the bottom row
                            // stays empty.
                            item {
                                SleepStoryCardPlaceholder()
                            }
                        }
                    },
                )
            }
        }
    }
}

/**
 * The 16dp padding matches the grid's 16dp start padding, so the header text lines up with the
 * first column of cards.
 */
@Composable
private fun SleepStoriesHeader() = Text(
    text = stringResource(R.string.sleep_stories_header),
    modifier = Modifier.padding(16.dp),
    color = LocalAppColors.current.error,
    style = LocalAppTypography.current.subtitle3,
)

/**
 * The default onClick does nothing, so a caller that leaves it out gets a refresh button with no
 * effect. Vertical gaps run 24, 16, 8, 24, 24dp around the image, title, message and button.
 */
@Composable
fun SleepStoriesErrorCard(
    onClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.size(24.dp))
        // A null contentDescription marks the image as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.ic_sleep_error),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            text = stringResource(id = R.string.sleep_something_went_wrong),
            modifier = Modifier.padding(horizontal = 40.dp),
            color = LocalAppColors.current.error,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.headlineSemibold,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = R.string.sleep_error_message),
            modifier = Modifier.padding(horizontal = 40.dp),
            color = LocalAppColors.current.background,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.subheadMedium,
        )
        Spacer(modifier = Modifier.size(24.dp))
        // The click is forwarded unchanged; from SleepStoriesContent this is the Error state's
        // onClick.action.
        GhostButton(
            text = stringResource(id = R.string.sleep_refresh),
            paddingValues = PaddingValues(horizontal = 16.dp),
            onClick = onClick,
        )
        Spacer(modifier = Modifier.size(24.dp))
    }
}

/**
 * Draws one story as a thumbnail on the left and text on the right. A press tints the card gray,
 * and the selected story also shows a play or pause icon with a progress ring.
 */
@Composable
fun SleepStoryCard(props: SleepAudioProps) {
    // remember keeps the same source across recompositions. A new one each time would lose the
    // pressed state that drives both the ripple and overlayColor below, since both read this one
    // source.
    val interactionsSource = remember { MutableInteractionSource() }
    val isPressed by interactionsSource.collectIsPressedAsState()
    // Tints the card while it is pressed.
    val overlayColor by animateColorAsState(
        targetValue = if (isPressed) Color.Gray.copy(alpha = 0.2f) else Color.Transparent,
    )
    // The width is 85% of the screen width; on a 400dp screen that is 340dp. Starting after the
    // 16dp padding and 8dp gap, the next column begins at 364dp, leaving 36dp of it in view.
    val cardModifier = Modifier
        .height(114.dp)
        .width(with(LocalConfiguration.current) { screenWidthDp.dp } * 0.85f)
    // The whole row is the touch target and runs props.onClick.action on tap.
    Row(
        modifier = cardModifier
            .clickable(
                interactionSource = interactionsSource,
                indication = ripple(),
                onClick = props.onClick.action,
            )
            .background(
                color = AppThemeAccess.colors.secondary,
                shape = RoundedCornerShape(16.dp),
            )
            .clip(RoundedCornerShape(16.dp)),
    ) {
        // The RoundedCornerShape order is topStart, topEnd, bottomEnd, bottomStart. That gives the
        // thumbnail 16dp outer corners matching the card and 4dp corners where it meets the text.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(100.dp)
                .background(
                    color = AppThemeAccess.colors.disabled,
                    shape = RoundedCornerShape(16.dp, 4.dp, 4.dp, 16.dp),
                )
                .clip(RoundedCornerShape(16.dp, 4.dp, 4.dp, 16.dp)),
        ) {
            // Coil loads props.imageUrl asynchronously, and until it arrives the box's
            // disabled-colour background shows through. FillHeight scales the image to the box
            // height, and the clip above trims anything wider than 100dp.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(props.imageUrl)
                        .build()
                ),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
            )
            // Only the selected story gets this 70%-opaque secondary-colour layer, which dims the
            // thumbnail behind the icon and ring.
            if (props.isSelected) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = AppThemeAccess.colors.secondary.copy(alpha = 0.7f),
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Shows the pause icon while isPlaying is true and the play icon otherwise.
                    Image(
                        painter = painterResource(
                            id = if (props.isPlaying) R.drawable.ic_pause_filled
                            else R.drawable.ic_play_filled,
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                    )
                    // This is a determinate ring driven by props.currentProgress as a fraction of
                    // a full turn, so 0.25f draws a quarter circle. It is centred in the same box
                    // as the 40dp icon, so it surrounds it.
                    CircularProgressIndicator(
                        progress = props.currentProgress,
                        color = AppThemeAccess.colors.primary,
                        strokeWidth = 2.dp,
                    )
                }
            }
        }
        // The Row measures this column after the fixed 100dp thumbnail, so fillMaxSize takes the
        // remaining width, not the whole card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // With an author the card shows author, title and description, and it never shows
            // remaining time even when selected. Without an author it shows title plus one more
            // line.
            if (props.author != null) {
                Text(
                    text = props.author,
                    color = AppThemeAccess.colors.background,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppThemeAccess.typography.body,
                )
                Spacer(modifier = Modifier.size(2.dp))
                Text(
                    text = props.title,
                    color = AppThemeAccess.colors.error,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppThemeAccess.typography.bodyAccent,
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = props.description,
                    color = AppThemeAccess.colors.background,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppThemeAccess.typography.body,
                )
            } else {
                Text(
                    text = props.title,
                    color = AppThemeAccess.colors.error,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppThemeAccess.typography.bodyAccent,
                )
                Spacer(modifier = Modifier.size(2.dp))
                // A selected story shows remainingTime in place of its description; once the story
                // is deselected, the description returns.
                Text(
                    text = if (props.isSelected) props.remainingTime else props.description,
                    color = AppThemeAccess.colors.background,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppThemeAccess.typography.body,
                )
            }
        }
        // Receives the animated press tint, which is transparent at rest and fades to 20% gray
        // while pressed.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = overlayColor,
                ),
        )
    }
}

/**
 * Uses the same 114dp height, 85% screen width, 16dp corners and 100dp thumbnail as
 * SleepStoryCard, so swapping it for real cards does not shift the grid.
 */
@Composable
fun SleepStoryCardPlaceholder() {
    Row(
        modifier = Modifier
            .height(114.dp)
            .width(with(LocalConfiguration.current) { screenWidthDp.dp } * 0.85f)
            .background(
                color = LocalAppColors.current.secondary,
                shape = RoundedCornerShape(16.dp),
            )
            .clip(RoundedCornerShape(16.dp)),
    ) {
        // visible is always true, so the shimmer runs for as long as this composable is shown. It
        // disappears only when the caller stops emitting the placeholder.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(100.dp)
                .placeholder(
                    visible = true,
                    color = LocalAppColors.current.disabled,
                    shape = RoundedCornerShape(16.dp, 4.dp, 4.dp, 16.dp),
                    highlight = PlaceholderHighlight
                        .shimmer(Color.White.copy(alpha = 0.3f)),
                ),
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
        ) {
            // A single 140dp bar stands in for the title line.
            Box(
                modifier = Modifier
                    .height(12.dp)
                    .width(140.dp)
                    .placeholder(
                        visible = true,
                        color = LocalAppColors.current.disabled,
                        shape = RoundedCornerShape(12.dp),
                        highlight = PlaceholderHighlight
                            .shimmer(Color.White.copy(alpha = 0.3f)),
                    ),
            )
            Spacer(modifier = Modifier.size(8.dp))
            // The crystal-ball icon and "choosing" text fill the line under the bar; maxLines = 1
            // keeps this row to one line, cut with an ellipsis.
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_crystall_ball),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                Spacer(modifier = Modifier.size(6.dp))
                Text(
                    text = stringResource(id = R.string.sleep_stories_choosing),
                    color = LocalAppColors.current.background,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LocalAppTypography.current.body,
                )
            }
        }
    }
}
