/*
 * Renders the mood tracker screen: a gradient toolbar laid over a scrolling column that holds
 * today's check-in card, a tab bar, statistics, insights and a tooltip anchored under the card.
 * MoodTrackerScreen reads the view state from the view model, builds one tooltip state with shared
 * enter and exit transitions, and hands both to MoodTrackerContent and LaunchOnStart.
 * LaunchOnStart dispatches the start action once, then feeds the view model's tooltip flow into
 * that same tooltip state, which MoodCard reads when building click payloads. Taps travel back out
 * through callbacks held in the view state, adapted by onClick and onValueClick. MoodCard picks
 * its layout from the ScreenItem subtype: Initial shows two option buttons, Note shows an option
 * toggle and a note button.
 */
package com.jalvivo.bettermeditation.moodtracker.screen

import app.redux.action.MoodActions as MoodTrackerAction
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.applyDefaultGradientBackground
import com.jalvivo.bettermeditation.appcore.utils.compose.component.tooltip.Tooltip as AnchoredTooltip
import com.jalvivo.bettermeditation.appcore.utils.compose.component.tooltip.TooltipTransitionState as ExtendedTooltipState
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick as onClickWithValue
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onValueClick
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.moodtracker.screen.insights.MoodTrackerInsights
import com.jalvivo.bettermeditation.moodtracker.screen.statistic.MoodStatisticsScreen
import com.jalvivo.bettermeditation.moodtracker.screen.tabbar.MoodTabBar
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

@Composable
fun MoodTrackerScreen(
    viewModel: MoodTrackerViewModel = viewModel()
) {
    // Read on each recomposition and passed down whole; the composables below only read from it
    // and send events back through the callbacks it carries.
    val uiState = viewModel.uiState
    // Enter and exit mirror each other: a 600 ms fade combined with a spring scale that uses the
    // same damping and stiffness, so the tooltip grows in and shrinks out with the same motion.
    val enterTransition = fadeIn(animationSpec = tween(600)) +
            scaleIn(animationSpec = spring(dampingRatio = 0.75f, stiffness = 400f))
    val exitTransition = fadeOut(animationSpec = tween(600)) +
            scaleOut(animationSpec = spring(dampingRatio = 0.75f, stiffness = 400f))
    // The tooltip state is rebuilt only when a key changes; the first key is a constant null, so
    // only the two transitions can trigger a rebuild. Keeping one instance matters because the
    // content, the card and the flow collector all share it.
    val tooltipState = remember(null, enterTransition, exitTransition) {
        ExtendedTooltipState(null, enterTransition, exitTransition)
    }
    // The content is composed first; LaunchOnStart's effect starts only after this composition is
    // applied, so the tooltip state already exists when values arrive.
    MoodTrackerContent(uiState = uiState, tooltipState = tooltipState)
    LaunchOnStart(viewModel = viewModel, tooltipState = tooltipState)
}

@Composable
fun LaunchOnStart(
    viewModel: MoodTrackerViewModel,
    tooltipState: ExtendedTooltipState
) {
    // The Unit key starts this block once when the screen enters composition and cancels it when
    // the screen leaves. Dispatch comes before collection, and collect suspends for the life of
    // the effect, so any code placed after it would not run while the screen is shown.
    LaunchedEffect(Unit) {
        viewModel.stateMachine.dispatch(MoodTrackerAction.OnScreenStart)
        // Each value emitted by the view model's tooltip flow is passed to a TooltipStateCollector
        // built around the shared tooltip state.
        viewModel.tooltipFlow.collect(TooltipStateCollector(tooltipState))
    }
}

@Composable
fun Toolbar(
    state: MoodTrackerViewState
) {
    // The vertical gradient runs from the card background colour to transparent, so content
    // scrolling under the toolbar fades out instead of ending at a hard edge.
    Box(
        modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    listOf(LocalColors.current.cardBackground, Color.Transparent)
                )
            )
    ) {
        // The status bar padding sits inside the gradient box, so the gradient also extends behind
        // the status bar while the buttons stay below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
        ) {
            // Both buttons are 56 dp wide. Because they match, the weighted middle area is centred
            // on the screen, and so is the title inside it.
            IconButton(
                onClick = state.backAction.onClick(),
                modifier = Modifier.size(56.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_chevron_left_big),
                    contentDescription = null
                )
            }
            // weight(1f) gives this layout all the width left between the two fixed buttons.
            ConstraintLayout(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
            ) {
                val (refTitle, refBeta) = createRefs()
                Text(
                    text = stringResource(id = R.string.mood_tracker_title),
                    modifier = Modifier.constrainAs(refTitle) {
                        centerTo(parent)
                    },
                    color = LocalColors.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.title
                )
                // The beta label is linked only to the title's end with a 4 dp gap and to its top.
                // The title stays centred, and the label hangs off its right edge instead of
                // pushing it aside.
                Text(
                    text = stringResource(id = R.string.beta_label),
                    modifier = Modifier.constrainAs(refBeta) {
                        start.linkTo(refTitle.end, 4.dp)
                        top.linkTo(refTitle.top)
                    },
                    color = LocalColors.current.accent,
                    style = LocalTypography.current.caption
                )
            }
            // The right button invokes the reminder action from the view state.
            IconButton(
                onClick = state.reminderAction.onClick(),
                modifier = Modifier.size(56.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_toolbar_home),
                    contentDescription = null
                )
            }
        }
    }
}

@Composable
fun MoodTrackerContent(
    uiState: MoodTrackerViewState,
    tooltipState: ExtendedTooltipState
) {
    // The Box stacks its children, so the Toolbar added after the scrolling layout draws on top of
    // it.
    Box(
        modifier = Modifier.fillMaxSize()
            .applyDefaultGradientBackground()
    ) {
        val scrollState = rememberScrollState()
        // fillMaxHeight combined with verticalScroll lets the constrained children grow past the
        // screen height and scroll as one unit.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxHeight()
                .verticalScroll(scrollState)
        ) {
            // The empty top view only provides a status-bar-height anchor; the card is positioned
            // relative to its bottom.
            val (refTopView, refMoodCard, refContent) = createRefs()
            // Keeps the content below the status bar
            Box(
                modifier = Modifier
                    .statusBarsPadding()
                    .constrainAs(refTopView) {
                        top.linkTo(parent.top)
                    }
            )
            MoodCard(
                modifier = Modifier.constrainAs(refMoodCard) {
                    // The 56 dp margin equals the toolbar button height, so at scroll position
                    // zero the card starts just below the overlaid toolbar.
                    top.linkTo(refTopView.bottom, 56.dp)
                },
                viewState = uiState.moodCard,
                tooltipState = tooltipState
            )

            // navigationBarsPadding comes before background, so the rounded background is drawn
            // inside the padded area and does not extend under the navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .background(
                        color = LocalColors.current.cardBackground,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .constrainAs(refContent) {
                        top.linkTo(refMoodCard.bottom, 16.dp)
                    }
            ) {
                // Arguments are passed by position: modifier, selected tab, then the tab selection
                // callback adapted by onValueClick. The clip comes after the background, so it
                // affects only what the tab bar draws inside it.
                MoodTabBar(
                    Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(
                            color = LocalColors.current.buttonBackground,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .clip(RoundedCornerShape(16.dp)),
                    uiState.moodTabBarState.selectedTab,
                    uiState.moodTabBarState.onSelectTab.onValueClick()
                )

                // The statistics section receives only its own slice of the view state.
                MoodStatisticsScreen(uiState.moodStatisticState)

                // The insights get 16 dp padding on every side, which leaves space at the bottom
                // of the rounded card.
                MoodTrackerInsights(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
                    uiState.insightsState
                )
            }

            // The tooltip is the last child of the scrolling layout, so it draws above the card
            // and the content column. Its anchor is the mood card's bottom edge, so it scrolls
            // along with the card.
            AnchoredTooltip(
                state = tooltipState,
                anchor = refMoodCard.bottom
            )
        }
        Toolbar(state = uiState)
    }

    // System back uses the same backAction as the toolbar's left button, so both behave the same
    // way.
    BackHandler(onBack = uiState.backAction.onClick())
}

@Composable
fun MoodCard(
    modifier: Modifier = Modifier,
    viewState: ScreenItem,
    tooltipState: ExtendedTooltipState
) {
    // The caller's modifier is applied last with then, after the card's own sizing, background and
    // padding. animateContentSize smooths the height change when the two option buttons are
    // swapped for the single note button.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = LocalColors.current.cardBackground, shape = RoundedCornerShape(16.dp))
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 16.dp
            )
            .animateContentSize()
            .then(modifier)
    ) {
        // This is a plain Boolean, so it does not smart-cast viewState. Code below that needs Note
        // members must check or cast the type again.
        val isNoteItem = viewState is ScreenItem.Note

        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_weather_mood_tarcker),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(LocalColors.current.contentPrimary)
            )

            Spacer(modifier = Modifier.size(8.dp))

            Text(
                text = stringResource(id = R.string.mood_tracker_today_check_in),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = LocalColors.current.contentPrimary,
                style = LocalTypography.current.body
            )
        }

        Spacer(modifier = Modifier.size(8.dp))

        // The 30 dp row height matches the note toggle box, so the title and toggle line up
        // vertically.
        Row(
            modifier = Modifier
                .height(30.dp)
        ) {
            // When the title string changes, the old text fades out while the new one fades in
            // over 600 ms.
            Crossfade(
                targetState = viewState.title,
                modifier = Modifier.align(Alignment.CenterVertically),
                animationSpec = tween(600)
            ) {
                Text(
                    text = it,
                    color = LocalColors.current.contentPrimary,
                    style = LocalTypography.current.title
                )
            }

            Spacer(modifier = Modifier.size(4.dp))

            // The 600 ms enter delay matches the title crossfade, so the toggle appears only after
            // the new title has settled.
            AnimatedVisibility(
                visible = isNoteItem,
                enter = fadeIn(animationSpec = tween(durationMillis = 600, delayMillis = 600))
            ) {
                // This repeated type check gives access to option and optionAction. If the state
                // stops being a Note while the exit animation plays, the block renders nothing.
                if (viewState is ScreenItem.Note) {
                    Box(
                        modifier = Modifier
                            .width(48.dp)
                            .height(30.dp)
                            .background(
                                color = LocalColors.current.buttonBackground,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(),
                                onClick = viewState.optionAction.onClick()
                            )
                            .clip(RoundedCornerShape(8.dp))
                    ) {
                        // Only MoodOption.GOOD maps to the good icon; any other option shows the
                        // bad icon. This crossfade uses the default animation spec, not 600 ms.
                        Crossfade(
                            targetState = viewState.option,
                            modifier = Modifier.align(Alignment.Center)
                        ) { option ->
                            Image(
                                painter = painterResource(
                                    id = if (option == MoodOption.GOOD) R.drawable.ic_good_mood else R.drawable.ic_bad_mood
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                }
            }
        }

        // The description crossfades over 600 ms, the same duration as the title.
        Crossfade(
            targetState = viewState.description,
            animationSpec = tween(600)
        ) { item: String ->
            Text(
                text = item,
                color = LocalColors.current.contentPrimary,
                style = LocalTypography.current.body
            )
        }

        // visible is constant true, so this AnimatedVisibility never plays its exit spec. The
        // block simply leaves composition when the state stops being Initial.
        if (viewState is ScreenItem.Initial) {
            AnimatedVisibility(
                visible = true,
                enter = fadeIn(animationSpec = tween(600)),
                exit = fadeOut(animationSpec = tween(600))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                ) {
                    // Tapping sends the BAD option with withTooltip set by whether a tooltip is
                    // currently held. For example, with a tooltip showing, the callback receives
                    // OptionClickData(BAD, true).
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .background(LocalColors.current.buttonBackground, RoundedCornerShape(12.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(),
                                onClick = viewState.onOptionClick.onClickWithValue(
                                    ScreenItem.Initial.OptionClickData(
                                        option = MoodOption.BAD,
                                        withTooltip = tooltipState.tooltip.value != null
                                    )
                                )
                            )
                            .clip(RoundedCornerShape(12.dp))
                    ) {
                        // The shimmer placeholder is drawn before the icon, so the icon stays
                        // visible on top. matchParentSize fills the button without changing its
                        // measured size.
                        if (viewState.needShimmer()) {
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .placeholder(
                                        visible = true,
                                        color = LocalColors.current.buttonBackground,
                                        shape = RoundedCornerShape(12.dp),
                                        highlight = PlaceholderHighlight.shimmer(Color.White.copy(alpha = 0.3f))
                                    )
                            )
                        }
                        Image(
                            painter = painterResource(id = R.drawable.ic_bad_mood),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.Center)
                        )
                    }

                    // Both buttons have weight 1f, so each takes half of the width left after this
                    // 5 dp gap.
                    Spacer(modifier = Modifier.size(5.dp))

                    // Mirrors the bad-mood button but sends MoodOption.GOOD.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(40.dp)
                            .background(LocalColors.current.buttonBackground, RoundedCornerShape(12.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(),
                                onClick = viewState.onOptionClick.onClickWithValue(
                                    ScreenItem.Initial.OptionClickData(
                                        option = MoodOption.GOOD,
                                        withTooltip = tooltipState.tooltip.value != null
                                    )
                                )
                            )
                            .clip(RoundedCornerShape(12.dp))
                    ) {
                        if (viewState.needShimmer()) {
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .placeholder(
                                        visible = true,
                                        color = LocalColors.current.buttonBackground,
                                        shape = RoundedCornerShape(12.dp),
                                        highlight = PlaceholderHighlight.shimmer(Color.White.copy(alpha = 0.3f))
                                    )
                            )
                        }
                        Image(
                            painter = painterResource(id = R.drawable.ic_good_mood),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.Center)
                        )
                    }
                }
            }
        } else if (isNoteItem) {
            // The Spacer sits inside the animated column, so the 16 dp gap appears and disappears
            // together with the note button.
            AnimatedVisibility(
                visible = true,
                enter = fadeIn(animationSpec = tween(600)),
                exit = fadeOut(animationSpec = tween(600))
            ) {
                Column {
                    Spacer(modifier = Modifier.size(16.dp))
                    // The cast is needed because isNoteItem does not smart-cast. noteAction
                    // receives only a Boolean that is true when a tooltip is currently held.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(LocalColors.current.buttonBackground, RoundedCornerShape(12.dp))
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(),
                                onClick = (viewState as ScreenItem.Note).noteAction.onClickWithValue(
                                    tooltipState.tooltip.value != null
                                )
                            )
                            .clip(RoundedCornerShape(12.dp))
                    ) {
                        // Unlike the option buttons, the note button shimmers only when
                        // needShimmer is true and a tooltip is also showing; if either is false,
                        // there is no placeholder.
                        if (viewState.needShimmer() && tooltipState.tooltip.value != null) {
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .placeholder(
                                        visible = true,
                                        color = LocalColors.current.buttonBackground,
                                        shape = RoundedCornerShape(12.dp),
                                        highlight = PlaceholderHighlight.shimmer(Color.White.copy(alpha = 0.3f))
                                    )
                            )
                        }
                        // complete is compared with == true, so true shows the edit label, and
                        // false or null shows the add label.
                        Crossfade(
                            targetState = (viewState as ScreenItem.Note).complete,
                            modifier = Modifier.align(Alignment.Center)
                        ) { complete ->
                            Text(
                                text = stringResource(
                                    id = if (complete == true) R.string.mood_tracker_note_edit else R.string.mood_tracker_note_add
                                ),
                                color = LocalColors.current.contentPrimary,
                                style = LocalTypography.current.body
                            )
                        }
                    }
                }
            }
        }
    }
}
