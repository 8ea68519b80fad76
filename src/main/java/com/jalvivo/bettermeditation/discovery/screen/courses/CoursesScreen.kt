/*
 * Shows a themed screen that lists courses as cards in a scrolling column, under a toolbar with a
 * back button and a sort-type picker. CoursesScreen reads the current view state and hands it to
 * CoursesContent, which wires the state's action callbacks into Toolbar and each CourseCard.
 * Picking a sort type in the toolbar's dropdown goes back up through CoursesContent, which calls
 * both the caller's updateSortType and the state's own select action. Whether the dropdown is open
 * lives only in Toolbar's remembered state, so it resets when that composable leaves the
 * composition.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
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
import androidx.compose.ui.graphics.Color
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
import com.jalvivo.bettermeditation.appcore.base.theme.AvenirFontFamily
import com.jalvivo.bettermeditation.appcore.base.theme.LavaProFontFamily
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.radialGradientBackground
import com.jalvivo.bettermeditation.appcore.utils.compose.screenBackground
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType

import app.discovery.toIconRes
import app.discovery.toTitleRes

@Composable
fun CoursesScreen(
    state: State<CoursesViewState>,
    updateSortType: (SortType) -> Unit
) = AppTheme {
    // Reading state.value inside the AppTheme content makes this block recompose whenever a new
    // CoursesViewState is published, so the screen always renders the latest snapshot.
    CoursesContent(state.value, updateSortType)
}

@Composable
internal fun CoursesContent(
    state: CoursesViewState,
    updateSortType: (SortType) -> Unit
) = Column(Modifier.screenBackground()) {
    // Selecting a sort type calls the external updateSortType first and then
    // state.onFilterSelectTap, so both the state updater and the state's own handler see every
    // choice.
    Toolbar(
        onBackClick = state.onBackClick.action, sortType = state.sortType, onFilterTap = state.onFilterTap.action,
        updateSortType = {
            updateSortType(it)
            state.onFilterSelectTap.action(it)
        }
    )

    Box {
        val listState: LazyListState = rememberLazyListState()
        // Shading is shown once the list is scrolled away from its very top
        val showShading: Boolean by remember {
            // derivedStateOf turns the frequently changing scroll position into one Boolean, so
            // readers recompose only when it flips between at-top and scrolled rather than on
            // every pixel of scroll.
            derivedStateOf { listState.firstVisibleItemIndex != 0 || listState.firstVisibleItemScrollOffset != 0 }
        }
        LazyColumn(
            state = listState,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 56.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            userScrollEnabled = state.courses.isNotEmpty()
        ) {
            // Keying by id lets Compose keep each card's state and animate it to its new place
            // when the order changes, such as after a new sort; LazyColumn requires these ids to
            // be unique within the list.
            items(items = state.courses, key = { it.id }, contentType = { it::class }) { course ->
                CourseCard(course)
            }
        }
        androidx.compose.animation.AnimatedVisibility(
            visible = showShading,
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500))
        ) {
        }
    }
}

/**
 * The experimental opt-in covers animateItemPlacement, which only works inside a LazyItemScope,
 * hence the receiver.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun LazyItemScope.CourseCard(props: CourseProps) {
    // The background and the clip share the 16dp rounded shape, so the gradient, the illustration
    // and the ripple from clickable are all cut to the card's rounded corners.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(152.dp)
            .background(LocalColors.current.surface, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                onClick = props.onClick.action
            )
            .animateItemPlacement(tween(500))
    ) {
        val (content, illustration, status, lock) = createRefs()
        // Guidelines sit at a fraction of the card's width: on a 360dp card the illustration is
        // centred at 306dp and the text column ends at 237.6dp.
        val illustrationGuideline = createGuidelineFromStart(0.85f)
        val textGuideline = createGuidelineFromStart(0.66f)
        // Children draw in declaration order, so this gradient box is the bottom layer, under the
        // illustration, texts and lock.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .radialGradientBackground(listOf(props.color, Color.Transparent), 1f, 0.5f, 180.dp)
        )
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(props.illustration)
                    .crossfade(true)
                    .build()
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxHeight()
                .constrainAs(illustration) {
                    bottom.linkTo(parent.bottom)
                    // Linking both start and end to the same guideline centres the illustration
                    // horizontally on the 85% line; any part past the card edge is hidden by the
                    // card's clip.
                    linkTo(start = illustrationGuideline, end = illustrationGuideline)
                }
        )
        // The row constrained as status holds the lotus icon and the description, pinned 16dp in
        // from the top-left corner.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .constrainAs(status) {
                    top.linkTo(parent.top, margin = 16.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                }
        ) {
            Image(painter = painterResource(R.drawable.ic_discovery_lotus), contentDescription = null, modifier = Modifier.size(16.dp))
            Spacer(Modifier.size(4.dp))
            Text(
                text = props.description, style = LocalTypography.current.body,
                color = LocalColors.current.onSurface.copy(alpha = 0.5f), fontWeight = FontWeight.Medium,
                fontFamily = AvenirFontFamily
            )
        }
        // The column fills the region between the status row and the card bottom, and from the
        // left edge to the 66% guideline; Arrangement.Bottom pushes its texts to the bottom of
        // that region.
        Column(
            verticalArrangement = Arrangement.Bottom,
            modifier = Modifier
                .constrainAs(content) {
                    top.linkTo(status.bottom, margin = 16.dp)
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                    end.linkTo(textGuideline)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }
        ) {
            // Status and title are each capped at two lines with an ellipsis, so long text cannot
            // push past the fixed 152dp card height.
            Text(
                text = props.status, overflow = TextOverflow.Ellipsis, maxLines = 2,
                color = LocalColors.current.onBackground, style = LocalTypography.current.headlineMedium,
                fontWeight = FontWeight.SemiBold, fontFamily = LavaProFontFamily,
            )
            Spacer(Modifier.size(4.dp))
            Text(
                text = props.title, color = LocalColors.current.border.copy(alpha = 0.85f),
                style = LocalTypography.current.subheadMedium, maxLines = 2, overflow = TextOverflow.Ellipsis,
                fontFamily = AvenirFontFamily
            )
        }
        // The lock ref is always created, but the icon is only composed for locked courses, drawn
        // last so it sits above everything else in the top-right corner.
        if (props.locked) {
            Image(
                painter = painterResource(R.drawable.ic_discovery_course_lock),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(32.dp)
                    .constrainAs(lock) {
                        top.linkTo(parent.top, margin = 8.dp)
                        end.linkTo(parent.end, margin = 8.dp)
                    }
            )
        }
    }
}

/**
 * The outer Box lets the dropdown anchor overlay the toolbar row instead of being laid out below
 * it.
 */
@Composable
fun Toolbar(
    onBackClick: () -> Unit,
    sortType: SortType,
    onFilterTap: () -> Unit,
    updateSortType: (SortType) -> Unit
) = Box {
    // Plain remember, not rememberSaveable, so an open menu closes again after a configuration
    // change.
    var expanded by remember { mutableStateOf(false) }
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().statusBarsPadding()
    ) {
        Button(
            onClick = onBackClick,
            modifier = Modifier.size(56.dp).clip(CircleShape),
            contentPadding = PaddingValues(16.dp),
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
        ) {
            Icon(painter = painterResource(R.drawable.ic_nav_back), contentDescription = null, tint = LocalColors.current.onBackground)
        }
        Text(
            text = stringResource(R.string.discovery_courses_title),
            color = LocalColors.current.onBackground,
            style = LocalTypography.current.subtitle3
        )
        // Tapping the sort button opens the menu before reporting the tap through onFilterTap; its
        // icon reflects the currently active sortType.
        Button(
            onClick = {
                expanded = true
                onFilterTap()
            },
            modifier = Modifier.size(56.dp).clip(CircleShape),
            contentPadding = PaddingValues(16.dp),
            elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
        ) {
            Image(
                painter = painterResource(sortType.toIconRes()),
                contentDescription = null, modifier = Modifier.size(24.dp)
            )
        }
    }
    // Aligning a wrap-content box to the top end, 8dp in, anchors the dropdown under the sort
    // button on the right side.
    Box(Modifier.wrapContentSize().align(Alignment.TopEnd).padding(end = 8.dp)) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.background(LocalColors.current.surface),
        ) {
            // One menu entry is built for every SortType value, in enum declaration order, each
            // with its own icon and title resource.
            enumValues<SortType>().forEach { type ->
                DropdownMenuItem(
                    onClick = {
                        expanded = false
                        updateSortType(type)
                    },
                    contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                ) {
                    Row {
                        Image(painter = painterResource(type.toIconRes()), contentDescription = null, modifier = Modifier.size(24.dp))
                        Spacer(Modifier.size(8.dp))
                        Text(
                            text = stringResource(id = type.toTitleRes()), color = Color.White,
                            style = LocalTypography.current.body
                        )
                    }
                }
            }
        }
    }
}
