/*
 * Renders a paged mood statistics panel in Jetpack Compose: a top bar with a date and arrow
 * buttons, then an animated page that shows either a row of mood bars or a closed-state image with
 * text. MoodStatistics decides what to show from how many charts the state carries. It also
 * remembers the last state for each page, so a page that is leaving keeps its own content while it
 * animates away. Each bar column comes from StatisticsMoodChart, which pairs a MoodStatisticsItem
 * (a gradient tile above or below a centre line, or a dashed empty box) with a StatisticsLogLine
 * holding the date and a baseline. The arrows only report clicks through the state's page actions;
 * the page number itself arrives in the next state passed in.
 */
package com.jalvivo.bettermeditation.moodtracker.screen.statistic

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.graphics.TileMode
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.AngledGradientBrush
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onValueClick
import com.jalvivo.bettermeditation.appcore.utils.compose.dashedBorder
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.moodtracker.screen.LogItem
import com.jalvivo.bettermeditation.moodtracker.screen.MoodStatisticsChart
import com.jalvivo.bettermeditation.moodtracker.screen.MoodStatisticState
import com.jalvivo.bettermeditation.redux.core.state.ChartItemPerPage

/**
 * Draws the top bar and the animated page for the current page number. The slide direction
 * compares the new page with previousPage, which is updated only by the LaunchedEffect after
 * composition, so during the transition it still holds the page being left.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun MoodStatistics(
    state: MoodStatisticState.Content,
) {
    // page shown before the current one, decides the slide direction
    var previousPage by remember { mutableStateOf(0) }
    // last state shown on each page, so a page that is leaving keeps its own data
    val pageStates = remember { mutableMapOf<Int, MoodStatisticState.Content>() }
    // Stored on every recomposition, so each page's entry is the newest state seen while that page
    // was current. Entries are never removed, so the map keeps one state per page visited.
    pageStates[state.currentPage] = state
    Column {
        StatisticsTopBar(state)
        // AnimatedContent is keyed on the page number only, so a new state for the same page
        // updates in place without any slide.
        AnimatedContent(targetState = state.currentPage, transitionSpec = {
            if (targetState == previousPage - 1) {
                slideInHorizontally(initialOffsetX = { -it }) + fadeIn(
                    animationSpec = tween()
                ) with slideOutHorizontally(targetOffsetX = { it }) + fadeOut(
                    animationSpec = tween()
                )
            } else if (targetState == previousPage + 1) {
                // One page forward, e.g. 3 to 4: the new page enters from the right and the old
                // one exits to the left.
                slideInHorizontally(initialOffsetX = { it }) + fadeIn(
                    animationSpec = tween()
                ) with slideOutHorizontally(targetOffsetX = { -it }) + fadeOut(
                    animationSpec = tween()
                )
            } else {
                // Any jump of more than one page, such as 3 to 5, slides vertically instead, with
                // the new content rising from below.
                slideInVertically(initialOffsetY = { it }) + fadeIn(
                    animationSpec = tween()
                ) with slideOutVertically(targetOffsetY = { -it }) + fadeOut(
                    animationSpec = tween()
                )
            }
        }) { page ->
            val state = pageStates[page] ?: state
            // The page being rendered looks up its own stored state and falls back to the current
            // one, so an exiting page does not redraw with the incoming page's data. The chart
            // count picks the layout, and a count matching none of the listed ChartItemPerPage
            // values renders nothing.
            when (state.moodStatisticCharts.size) {
                // Only this size draws bars; each entry in moodStatisticCharts becomes one
                // equal-width column.
                ChartItemPerPage.Seven.value -> StatisticsMoodChart(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp, top = 20.dp, end = 19.dp)
                        .aspectRatio(2.5f),
                    state.moodStatisticCharts
                )
                // These sizes never draw bars; they show the closed image and text instead.
                ChartItemPerPage.Fourteen.value, ChartItemPerPage.TwentyEight.value -> {
                    // If either closedText or closedImage is null, the page stays empty.
                    if (state.closedText != null && state.closedImage != null) {
                        ClosedItemContent(
                            state.closedText, Modifier
                                .fillMaxWidth()
                                .padding(start = 18.dp, top = 20.dp, end = 19.dp)
                                .aspectRatio(2.5f),
                            state.closedImage
                        )
                    }
                }
            }
        }
        // Runs after the frame that switched pages, so transitionSpec has already compared against
        // the old value. Updating it earlier would make the target equal previousPage, and every
        // change would fall into the vertical branch.
        LaunchedEffect(key1 = state.currentPage, block = {
            previousPage = state.currentPage
        })
    }
}

/**
 * Chooses the cell for one column: a Statistic entry draws a mood bar, None draws an empty dashed
 * outline in the same space, and any other LogItem draws nothing, leaving the weighted space
 * blank.
 */
@Composable
fun MoodStatisticsItem(modifier: Modifier = Modifier, moodStatisticsChart: MoodStatisticsChart) {
    when (val statistics = moodStatisticsChart.chart) {
        is LogItem.Statistic -> StatisticsChart(
            modifier = modifier,
            state = statistics
        )
        is LogItem.None -> {
            // The dashed outline keeps an empty slot visible, so gaps in the log still show a
            // cell.
            Box(
                modifier = modifier
                    .dashedBorder(
                        width = 1f,
                        color = LocalColors.current.border,
                        shape = RoundedCornerShape(4.dp),
                        dashLength = 5f,
                        gapLength = 5f
                    )
            )
        }
        else -> Unit
    }
}

/**
 * Non-Content states render nothing here; only Content carries the page data the panel needs.
 */
@Composable
fun MoodStatisticsScreen(moodStatisticsViewState: MoodStatisticState) {
    if (moodStatisticsViewState is MoodStatisticState.Content) {
        MoodStatistics(moodStatisticsViewState)
    }
}

/**
 * Draws one mood bar: a square gradient tile attached above the centre line for GOOD and below it
 * for any other mood, over a background image pinned to the matching edge. Tapping the tile passes
 * the entry's id to onChangeMoodNote.
 */
@Composable
fun StatisticsChart(
    modifier: Modifier = Modifier,
    state: LogItem.Statistic,
) {
    // Read here because a CompositionLocal cannot be read inside the draw lambda further down.
    val lineColor = LocalColors.current.border
    // Keyed on state, so a new entry recomputes the flag; every mood other than GOOD gets the
    // bad-mood styling.
    val isGoodMood by remember(state) { derivedStateOf { state.mood == MoodOption.GOOD } }
    val onChangeMoodNote = state.onChangeMoodNote.onValueClick()

    ConstraintLayout(
        modifier = modifier
    ) {
        val (borderRef, lineRef, imageRef) = createRefs()

        Image(
            modifier = Modifier
                .fillMaxSize()
                .constrainAs(imageRef) {
                    // Pinning the background to the top or bottom edge lines it up with the half
                    // of the chart that the tile occupies.
                    if (isGoodMood) top.linkTo(parent.top) else bottom.linkTo(parent.bottom)
                },
            painter = painterResource(
                if (isGoodMood) R.drawable.ic_mood_good_bg
                else R.drawable.ic_mood_bad_bg
            ),
            contentDescription = null
        )

        // aspectRatio(1f) makes the tile's height equal to the column width, so how far it reaches
        // from the line depends on the column width, not on the mood value.
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .background(
                AngledGradientBrush(
                    if (isGoodMood) {
                        // Good moods pass their own colour pair, stops and an angle argument of
                        // 135 to AngledGradientBrush; bad moods pass another colour pair and stops
                        // with an angle argument of 0.
                        listOf(
                            Color(0xFF001374),
                            Color(0xFF3D50FF)
                        )
                    } else {
                        listOf(
                            Color(0xFF37007C),
                            Color(0xFF8F1FFF)
                        )
                    },
                    if (isGoodMood) {
                        listOf(
                            0.09f, 0.85f
                        )
                    } else {
                        listOf(
                            0.05f, 0.95f
                        )
                    },
                    TileMode.Mirror,
                    if (isGoodMood) 135f else 0f,
                    true
                ),
                shape = RoundedCornerShape(12.dp)
            )
            .clickable(onClick = { onChangeMoodNote(state.id) })
            .constrainAs(borderRef) {
                // good moods grow above the line, bad moods below it
                if (isGoodMood) bottom.linkTo(lineRef.top) else top.linkTo(lineRef.bottom)
            }
        ) {
            // The notes icon appears only when the entry has at least one note, padded into the
            // tile's top-start corner.
            if (state.notes.isNotEmpty()) {
                Icon(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 10.dp),
                    painter = painterResource(id = R.drawable.ic_open_notes),
                    tint = LocalColors.current.secondary,
                    contentDescription = null
                )
            }
        }

        // The divider is a 1 dp box centred vertically in the layout. The tile is placed against
        // it, so it fixes where good and bad bars split.
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .drawWithContent {
                // Draws a line along y = 0 of the box, from its left edge across its full width.
                drawLine(
                    color = lineColor,
                    start = Offset.Zero,
                    end = Offset(size.width, 0f)
                )
            }
            .constrainAs(lineRef) {
                centerVerticallyTo(parent)
            }
        )
    }
}

/**
 * Draws the date caption under one column with a 1 dp baseline level with the top of the caption;
 * today's caption uses the secondary colour. Columns without a date still draw the baseline, so
 * the line under the row stays continuous.
 */
@Composable
fun StatisticsLogLine(
    modifier: Modifier,
    statistics: MoodStatisticsChart,
    isLastItem: Boolean
) {
    val middleDate = statistics.chart.logDate()
    val isToday = statistics.chart.isToday()

    ConstraintLayout(
        modifier = modifier
    ) {
        // Each branch uses only some of these refs: the null-date branch uses emptyLineRef and
        // dateRef, and the dated branch uses the other four.
        val (lineRef, dateRef, markRef, todayLineRef, emptyLineRef) = createRefs()

        val textColor =
            if (isToday) LocalColors.current.secondary else LocalColors.current.primary

        // A null from logDate() means this column has no date to show.
        if (middleDate == null) {
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .background(LocalColors.current.border, RoundedCornerShape(1.dp))
                    .constrainAs(emptyLineRef) {
                        top.linkTo(dateRef.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            )
            // Two blank caption lines reserve height for the date slot, so the column does not
            // collapse when it has no date.
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(dateRef) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    },
                text = " \n ",
                color = textColor,
                style = LocalTypography.current.caption,
                textAlign = TextAlign.Center
            )
        } else {
            // Full-width baseline; the other two boxes are laid over its start.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .background(LocalColors.current.border, RoundedCornerShape(1.dp))
                    .constrainAs(lineRef) {
                        top.linkTo(dateRef.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    }
            )
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .constrainAs(dateRef) {
                        top.linkTo(parent.top)
                        centerHorizontallyTo(parent)
                    },
                text = middleDate,
                color = textColor,
                style = LocalTypography.current.caption,
                textAlign = TextAlign.Center
            )
            // Baseline segment from the end of the tick to the right edge. lineRef also ends at
            // parent.end, so both choices of end anchor reach the same edge.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .background(LocalColors.current.border, RoundedCornerShape(1.dp))
                    .constrainAs(markRef) {
                        top.linkTo(dateRef.top)
                        start.linkTo(todayLineRef.end)
                        end.linkTo(
                            if (isLastItem && !statistics.chart.isToday()) lineRef.end else parent.end
                        )
                        width = Dimension.fillToConstraints
                    }
            )
            // The width condition reduces to "not today and not last". For example, a past day in
            // the middle of the row gets a 2 dp tick in the primary colour at the line's start,
            // while today's column or the last column gets zero width.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .width(if (!isToday && (!isLastItem || isToday)) 2.dp else 0.dp)
                    .background(LocalColors.current.primary, RoundedCornerShape(1.dp))
                    .constrainAs(todayLineRef) {
                        top.linkTo(lineRef.top)
                        start.linkTo(lineRef.start)
                    }
            )
        }
    }
}

/**
 * The handler named onNextPageClick wraps previousPageAction and drives the left arrow;
 * onPreviousPageClick wraps nextPageAction and drives the right arrow.
 */
@Composable
fun StatisticsTopBar(state: MoodStatisticState.Content) {
    val onNextPageClick = state.previousPageAction.onClick()
    val onPreviousPageClick = state.nextPageAction.onClick()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // A hidden arrow becomes transparent and non-clickable but keeps its space, so
        // SpaceBetween keeps the date centred.
        Icon(
            modifier = Modifier
                .padding(start = 23.dp)
                .alpha(if (state.showPreviousNavigationButton) 1f else 0f)
                .clickable(
                    enabled = state.showPreviousNavigationButton,
                    onClick = onNextPageClick
                ),
            painter = painterResource(id = R.drawable.ic_arrow_left),
            tint = LocalColors.current.primary,
            contentDescription = null
        )
        // state.date is shown exactly as given; this composable does no formatting.
        Text(
            text = state.date,
            color = LocalColors.current.primary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.title2,
        )
        Icon(
            modifier = Modifier
                .padding(end = 23.dp)
                .alpha(if (state.showNextNavigationButton) 1f else 0f)
                .clickable(enabled = state.showNextNavigationButton, onClick = onPreviousPageClick),
            painter = painterResource(id = R.drawable.ic_arrow_right),
            tint = LocalColors.current.primary,
            contentDescription = null
        )
    }
}

/**
 * The image gets the caller's modifier followed by its own padding and 2.5 aspect ratio, and
 * FillBounds stretches it to that box. image is a drawable resource id handed to painterResource.
 * The text is centred on top of the image.
 */
@Composable
fun ClosedItemContent(text: String, modifier: Modifier, image: Int) {
    Box {
        Image(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 18.dp, top = 20.dp, end = 19.dp, bottom = 24.dp)
                .aspectRatio(2.5f),
            painter = painterResource(id = image),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        // Horizontal padding keeps the centred text within the image's sides when it wraps.
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 40.dp),
            text = text,
            style = LocalTypography.current.subtitle1,
            color = LocalColors.current.secondary
        )
    }
}

/**
 * Lays out one column per entry in list, all of equal width through weight(1f); the row's height
 * comes from the caller's modifier.
 */
@Composable
fun StatisticsMoodChart(modifier: Modifier, list: List<MoodStatisticsChart>) {
    Row(
        modifier = modifier
    ) {
        list.forEachIndexed { index, state ->
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                // Inside a column the bar takes weight(1f), which is whatever height is left after
                // the log line is measured.
                MoodStatisticsItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(start = 1.dp, end = 1.dp),
                    moodStatisticsChart = state,
                )
                // isLastItem is true only for the final index, e.g. index 6 in a list of 7
                // entries.
                StatisticsLogLine(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp),
                    statistics = state,
                    isLastItem = index == list.size - 1
                )
            }
        }
    }
}
