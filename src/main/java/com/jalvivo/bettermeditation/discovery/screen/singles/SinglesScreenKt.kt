/*
 * Draws a screen with a toolbar above a scrollable list of cards, one card per entry in the view
 * state, and fades in a shadow under the toolbar once the list is scrolled. SinglesScreen reads
 * the observable State and hands the plain SinglesViewState to SinglesContent. SinglesContent
 * wires the view state's actions into Toolbar and SingleCard. Toolbar keeps the dropdown's open or
 * closed flag to itself and reports sort choices upward. Each card shows an image loaded
 * asynchronously from props.illustration over a gradient in props.color, with a lock icon when the
 * entry is locked.
 */
package com.jalvivo.bettermeditation.discovery.screen.singles

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppTypography
import com.jalvivo.bettermeditation.appcore.base.theme.AvenirFontFamily
import com.jalvivo.bettermeditation.appcore.base.theme.LavaProFontFamily
import com.jalvivo.bettermeditation.appcore.utils.compose.radialGradientBackground
import com.jalvivo.bettermeditation.appcore.utils.compose.screenBackground
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType
import app.discovery.toIconRes
import app.discovery.toTitleRes

/**
 * Reads state.value inside AppTheme's content, so each new SinglesViewState recomposes the content
 * with the theme still applied.
 */
@Composable
internal fun SinglesScreen(
    state: State<SinglesViewState>,
    updateSortType: (SortType) -> Unit
) {
    AppTheme {
        SinglesContent(
            state = state.value,
            updateSortType = updateSortType
        )
    }
}

/**
 * Takes a plain SinglesViewState, so the data comes only from the caller; the only state kept here
 * is the list's scroll position and the shading flag derived from it.
 */
@Composable
internal fun SinglesContent(
    state: SinglesViewState,
    updateSortType: (SortType) -> Unit
) {
    Column(Modifier.screenBackground()) {
        // Choosing a sort runs two callbacks in order with the same value: first the caller's
        // updateSortType, then the view state's onFilterSelectTap action.
        Toolbar(
            onBackClick = state.onBackClick.action,
            sortType = state.sortType,
            onFilterTap = state.onFilterTap.action,
            updateSortType = {
                updateSortType(it)
                state.onFilterSelectTap.action(it)
            }
        )
        // Stacks the shading over the top edge of the list; AnimatedVisibility is declared after
        // the LazyColumn, so it draws on top.
        Box {
            val listState = rememberLazyListState()
            // derivedStateOf recomposes only when the boolean flips, not on every scrolled pixel.
            // Index 0 with offset 0 gives false; index 0 with offset 5, or any index above 0,
            // gives true.
            val showShading by remember { derivedStateOf { listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset != 0 } }
            // Adds the navigation bar inset to a fixed 56dp, so the last card can scroll clear of
            // the system bar. For example, a 48dp inset gives 104dp of bottom padding.
            val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 56F.dp
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(start = 16F.dp, top = 0F.dp, end = 16F.dp, bottom = bottomPadding),
                verticalArrangement = Arrangement.spacedBy(8F.dp),
            ) {
                // Keying by id keeps each card's identity when the list is re-sorted, which lets
                // animateItemPlacement in SingleCard animate the move. Ids must be unique, because
                // Compose's lazy lists reject a key that is used twice.
                items(
                    state.singles,
                    key = { course -> course.id },
                    contentType = { course -> course::class }
                ) { SingleCard(it) }
            }
            // Qualified so the ColumnScope overload of the enclosing Column is not picked
            androidx.compose.animation.AnimatedVisibility(
                visible = showShading,
                enter = fadeIn(animationSpec = tween(500)),
                exit = fadeOut(animationSpec = tween(500))
            ) {
                // A 16dp band that runs from black at 30% opacity to transparent, top to bottom,
                // overlaid on the first visible cards.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(16F.dp)
                        .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = .3F), Color.Transparent)))
                )
            }
        }
    }
}

/**
 * The LazyItemScope receiver is required by animateItemPlacement, so this card can only be called
 * from inside a lazy list item, and that modifier needs the experimental opt-in.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.SingleCard(props: SingleProps) {
    // The fixed 112dp height uses requiredHeight, so it ignores the parent's height constraints.
    // The background is drawn with the rounded shape and then clipped, so the ripple added by
    // clickable and all children stay inside the 16dp corners.
    val modifier = Modifier
        .fillMaxWidth()
        .requiredHeight(112F.dp)
        .background(color = LocalAppColors.current.surface, shape = RoundedCornerShape(16F.dp))
        .clip(RoundedCornerShape(16F.dp))
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(),
            onClick = props.onClick.action
        )
        .animateItemPlacement(animationSpec = tween(500))
    ConstraintLayout(modifier) {
        // The ref named title constrains the column holding status and description; props.title
        // itself sits in titleRow.
        val (title, illustration, titleRow) = createRefs()
        val colors = listOf(props.color, Color.Transparent)
        // Declared first and unconstrained, so the gradient fills the whole card behind the image
        // and texts; it fades from props.color to transparent.
        Box(Modifier.fillMaxSize().radialGradientBackground(colors, 0F, .5F, 150F.dp))
        // The request crossfades the image in once it loads, and rememberAsyncImagePainter keeps
        // the painter across recompositions.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current).data(props.illustration).crossfade(true).build()
        )
        // Anchored to the card's start, 88dp wide and full height; cropping keeps any image aspect
        // ratio from leaving gaps.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .width(88F.dp)
                .constrainAs(illustration) { start.linkTo(parent.start) },
            contentScale = ContentScale.Crop
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.constrainAs(titleRow) {
                // The title row sits 12dp below the top and 16dp after the image, the same start
                // inset as the bottom column.
                top.linkTo(parent.top, 12F.dp)
                start.linkTo(illustration.end, 16F.dp)
            }
        ) {
            // The lock icon and its 4dp spacer appear only for locked entries, so a locked title
            // is pushed 20dp to the right.
            if (props.locked) {
                Image(
                    painter = painterResource(R.drawable.ic_discovery_lock),
                    contentDescription = null,
                    modifier = Modifier.size(16F.dp),
                    colorFilter = ColorFilter.tint(color = LocalAppColors.current.primary)
                )
                Spacer(Modifier.size(4F.dp))
            }
            Text(
                text = props.title,
                color = LocalAppColors.current.primary,
                fontWeight = FontWeight.Medium,
                fontFamily = AvenirFontFamily,
                style = LocalAppTypography.current.caption
            )
        }
        Column(
            verticalArrangement = Arrangement.Bottom,
            modifier = Modifier.constrainAs(title) {
                bottom.linkTo(parent.bottom, 16F.dp)
                start.linkTo(illustration.end, 16F.dp)
                end.linkTo(parent.end, 16F.dp)
                // fillToConstraints stretches the column from 16dp after the image to 16dp before
                // the card's end, so the one-line texts ellipsize inside the card. On a 360dp card
                // that leaves 360 − 88 − 16 − 16 = 240dp.
                width = Dimension.fillToConstraints
            }
        ) {
            Text(
                text = props.status,
                style = LocalAppTypography.current.subtitle2,
                color = LocalAppColors.current.secondary,
                fontWeight = FontWeight.SemiBold,
                fontFamily = LavaProFontFamily,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.size(4F.dp))
            Text(
                text = props.description,
                style = LocalAppTypography.current.body,
                color = LocalAppColors.current.primary.copy(alpha = .85F),
                fontFamily = AvenirFontFamily,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Both icon buttons are 56dp, circular and transparent with zero elevation in every state, so only
 * the icons and the ripple show.
 */
@Composable
fun Toolbar(
    onBackClick: () -> Unit,
    sortType: SortType,
    onFilterTap: () -> Unit,
    updateSortType: (SortType) -> Unit
) {
    Box {
        // The menu's open flag is kept only in this composable, so it starts closed whenever
        // Toolbar enters composition.
        var expanded by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.fillMaxWidth().statusBarsPadding(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Button(
                contentPadding = PaddingValues(all = 16F.dp),
                modifier = Modifier.size(56F.dp).clip(CircleShape),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                elevation = ButtonDefaults.elevation(defaultElevation = 0F.dp, pressedElevation = 0F.dp, disabledElevation = 0F.dp),
                onClick = { onBackClick() }
            ) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                text = stringResource(R.string.discovery_singles_title),
                style = LocalAppTypography.current.subtitle3,
                color = LocalAppColors.current.secondary
            )
            // The sort button's icon reflects the current sortType. A tap opens the menu first,
            // then notifies onFilterTap.
            Button(
                contentPadding = PaddingValues(all = 16F.dp),
                modifier = Modifier.size(56F.dp).clip(CircleShape),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                elevation = ButtonDefaults.elevation(defaultElevation = 0F.dp, pressedElevation = 0F.dp, disabledElevation = 0F.dp),
                onClick = {
                    expanded = true
                    onFilterTap()
                },
                content = {
                    Image(painterResource(sortType.toIconRes()), contentDescription = null, modifier = Modifier.size(24F.dp))
                }
            )
        }
        // The menu positions itself relative to this top-end box, so it opens near the sort
        // button, 8dp in from the edge.
        Box(modifier = Modifier.wrapContentSize().align(Alignment.TopEnd).padding(end = 8F.dp)) {
            // Dismissing by tapping outside only closes the menu; neither sort callback runs.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.background(color = LocalAppColors.current.surface, shape = RectangleShape),
                content = {
                    SortType.values().forEach { sort ->
                        DropdownMenuItem(
                            onClick = {
                                expanded = false
                                updateSortType(sort)
                            },
                            contentPadding = PaddingValues(horizontal = 16F.dp, vertical = 12F.dp),
                            content = {
                                Row {
                                    Image(painterResource(sort.toIconRes()), contentDescription = null, modifier = Modifier.size(24F.dp))
                                    Spacer(Modifier.size(8F.dp))
                                    Text(stringResource(sort.toTitleRes()), color = Color.White, style = LocalAppTypography.current.body)
                                }
                            }
                        )
                    }
                }
            )
        }
    }
}
