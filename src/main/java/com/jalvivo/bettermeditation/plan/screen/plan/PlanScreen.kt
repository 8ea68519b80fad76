/*
 * Draws the self-help plan screen with Jetpack Compose, using the PlanViewModel's uiState.
 * PlanScreen composes the content and two dialogs. When it enters composition, it hides the
 * keyboard and dispatches a screen-view action carrying an item taken from its arguments.
 * PlanContent picks an error, loading or loaded layout by the class of contentState, and overlays
 * a toolbar and a gift banner in the same Box. The loading and loaded lists share one
 * LazyListState with ExpandedToolbar, and that state is scrolled back to the top whenever chatFlow
 * emits MessageEffect.NoOp. Each morning, day or evening section comes from createDayTimeContainer
 * as one lazy item holding a header and its cards.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import app.redux.action.AppAction
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppTypography
import com.jalvivo.bettermeditation.appcore.presentation.view.ErrorView
import com.jalvivo.bettermeditation.appcore.utils.compose.Easings.EaseInOut as DefaultEasing
import com.jalvivo.bettermeditation.appcore.utils.compose.component.toolbar.ExpandedToolbar
import com.jalvivo.bettermeditation.redux.core.state.ChatState
import com.jalvivo.bettermeditation.utils.connectivity.ConnectivityState
import kotlinx.coroutines.flow.filterIsInstance
import app.cards.CompletableItem
import app.cards.PlanItem
import com.jalvivo.bettermeditation.plan.screen.plan.card.container.PlanItemContainer
import effect.MessageEffect
import com.jalvivo.bettermeditation.discovery.screen.discovery.deepLinkFrom

/**
 * Entry composable for the screen. The content and both dialogs are composed on every
 * recomposition, but the effect below runs only when PlanScreen enters composition, because its
 * key is the constant Unit.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun PlanScreen(
    viewModel: PlanViewModel,
    arguments: Bundle?,
) {
    PlanContent(viewModel)
    LannorixOfflineDialog(viewModel)
    BusinessUserLimitDialog(viewModel)

    // The controller is read here, in composable scope, because a CompositionLocal cannot be read
    // inside the effect's coroutine. It can be null, which the safe call below allows for.
    val keyboardController = LocalSoftwareKeyboardController.current

    LaunchedEffect(Unit) {
        keyboardController?.hide()
        // The item comes from the link that opened the screen first, and the "item" string extra
        // is used only when there is none. Both yield null when arguments is null.
        val item: String? = arguments.deepLinkFrom() ?: arguments?.getString("item")
        // The dispatch happens before the clear, so the action always sees the arguments as they
        // arrived.
        viewModel.stateMachine.dispatch(
            AppAction.SelfHelpPlanScreenView(item)
        )
        // Clearing the Bundle removes the "item" extra. If this effect runs again with the same
        // Bundle, for example after the screen leaves and re-enters composition, that lookup
        // returns null.
        arguments?.clear()
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun PlanContent(viewModel: PlanViewModel) {
    // One uiState value is read here, and each branch and overlay below takes its fields from it.
    val viewState = viewModel.uiState

    // This remembered state keeps the scroll position across recompositions. It is passed to both
    // list layouts and to ExpandedToolbar, so they all track the same offset.
    val lazyListState: LazyListState = rememberLazyListState()
    // The collection lives as long as this composable stays composed. Each NoOp emission animates
    // the list to index 0. The animation suspends, so the next emission is handled only after the
    // scroll finishes.
    LaunchedEffect(Unit) {
        viewModel.chatFlow
            .filterIsInstance<MessageEffect.NoOp>()
            .collect { lazyListState.animateScrollToItem(0) }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopEnd,
    ) {
        // The target is the state's class, not its value. A transition therefore runs only when
        // the kind of content changes, for example Loading to Loaded, and not when the data inside
        // Loaded changes. The when below reads viewState.contentState directly.
        AnimatedContent(
            targetState = viewState.contentState::class,
            modifier = Modifier.navigationBarsPadding(),
            transitionSpec = { fadeIn() with fadeOut() },
            label = "ContentAnimation",
        ) {
            // Any other subtype of ContentState renders nothing here.
            when (val planState = viewState.contentState) {
                is ContentState.Error ->
                    this@Box.ErrorContent(
                        state = planState,
                    )
                is ContentState.Loaded -> {
                    // The whole viewState is passed, not planState, because LoadedContent also
                    // needs networkState and casts contentState itself.
                    LoadedContent(
                        lazyListState = lazyListState,
                        viewState = viewState
                    )
                }
                is ContentState.Loading -> {
                    LoadingContent(
                        lazyListState = lazyListState,
                        state = planState,
                    )
                }
                else -> {}
            }
        }

        // Declared after AnimatedContent, so it is drawn above the content. The Box's TopEnd
        // alignment places it at the top end.
        Toolbar(
            chatState = viewState.chatState,
            onChatClick = viewState.onChatClick.action,
            onProfileClick = viewState.onProfileClick.action
        )

        val giftSubscription = viewState.bannerState
        // Aligned to the bottom centre over the list. The clickable modifier wraps the
        // AnimatedVisibility from outside, so clicks are handled on its bounds and call the banner
        // state's action.
        GiftBanner(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = giftSubscription.onClick.action
                ),
            isVisible = giftSubscription.isVisible,
        )
    }
}

@Composable
fun Toolbar(
    chatState: ChatState,
    onChatClick: () -> Unit,
    onProfileClick: () -> Unit,
) {
    // statusBarsPadding comes after the fixed padding, so the status-bar inset is added inside the
    // 16dp and 8dp margins.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .statusBarsPadding(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The chat icon is shown only while a chat exists and animates in and out; the profile
        // icon is always shown.
        AnimatedVisibility(
            visible = chatState.isChatExist
        ) {
            Image(
                painter = painterResource(
                    id = if (chatState.isUnreadConversationExist &&
                        chatState.isLoginIn) {
                        R.drawable.ic_chat_with_notification
                    } else {
                        R.drawable.ic_chat
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = onChatClick,
                    ),
            )
        }
        // The 12dp clip comes before clickable, so the ripple is drawn within the rounded shape.
        Image(
            painter = painterResource(R.drawable.ic_profile_plan),
            contentDescription = null,
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onProfileClick,
                ),
        )
    }
}

/**
 * Shows the title, a fixed gap and the three day sections from the Loading state, using the same
 * padding and state as the loaded list.
 */
@Composable
fun LoadingContent(
    lazyListState: LazyListState,
    state: ContentState.Loading
) {
    // The 152dp bottom content padding lets the last items scroll up past the bottom-aligned
    // banner area. There is end padding but no start padding, so horizontal insets on the start
    // side come from each child.
    LazyColumn(
        contentPadding = PaddingValues(end = 16.dp, bottom = 152.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        state = lazyListState,
    ) {
        item {
            Text(
                modifier = Modifier
                    .navigationBarsPadding()
                    .statusBarsPadding()
                    .padding(
                        top = 16.dp,
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                text = stringResource(R.string.self_help_title),
                style = LocalAppTypography.current.largeTitle1,
                color = LocalAppColors.current.textPrimary,
            )
        }
        item {
            Spacer(modifier = Modifier.height(52.dp))
        }
        createDayTimeContainer(
            icon = R.drawable.ic_morning_plan,
            name = R.string.time_morning,
            content = state.morningContent,
        )
        createDayTimeContainer(
            icon = R.drawable.ic_day_plan,
            name = R.string.time_day,
            content = state.dayContent,
        )
        createDayTimeContainer(
            icon = R.drawable.ic_evening_plan,
            name = R.string.time_evening,
            content = state.eveningContent,
        )
    }
    // Emitted after the list with the same LazyListState, so it is placed over the list and reacts
    // to the list's scroll.
    ExpandedToolbar(
        lazyListState,
        R.string.self_help_title,
    )
}

@Composable
fun LoadedContent(
    lazyListState: LazyListState,
    viewState: PlanViewState,
) {
    // The cast throws for any other ContentState. PlanContent calls this only from its Loaded
    // branch.
    val state = viewState.contentState as ContentState.Loaded
    LazyColumn(
        contentPadding = PaddingValues(end = 16.dp, bottom = 152.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        state = lazyListState,
    ) {
        item {
            Text(
                modifier = Modifier
                    .navigationBarsPadding()
                    .statusBarsPadding()
                    .padding(
                        top = 16.dp,
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    ),
                text = stringResource(R.string.self_help_title),
                style = LocalAppTypography.current.largeTitle1,
                color = LocalAppColors.current.textPrimary,
            )
        }
        item {
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                    ),
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    modifier = Modifier
                        .padding(vertical = 16.dp),
                    text = stringResource(R.string.self_help_subtitle),
                    style = LocalAppTypography.current.title2,
                    color = LocalAppColors.current.textPrimary,
                )
                Spacer(
                    modifier = Modifier.weight(1f)
                )
            }
        }
        // The warning row appears for every network state other than Connected, not just for one
        // specific offline state.
        if (viewState.networkState !is ConnectivityState.Connected) {
            item {
                // The clip comes before the background so the red fill gets 6dp corners. The last
                // padding insets only the text, inside the coloured bar.
                Text(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 16.dp,
                        )
                        .fillMaxWidth()
                        .height(48.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(LocalAppColors.current.error)
                        .padding(start = 16.dp),
                    text = stringResource(R.string.check_connection),
                    style = LocalAppTypography.current.subheadMedium,
                    textAlign = TextAlign.Center,
                    color = LocalAppColors.current.onPrimary,
                )
            }
        }
        // The recommended card is placed directly under its header.
        if (state.featuredContent != null) {
            // The header is its own lazy item, separate from the card that follows it.
            item {
                DayTimeHeader(
                    icon = R.drawable.ic_recommend_plan,
                    name = R.string.recommended_plan_header
                )
            }
            // listOfNotNull turns the nullable card into a list of zero or one element, so items
            // can be used. It always has one element here because of the null check above.
            items(listOfNotNull(state.featuredContent)) { card ->
                PlanItemContainer(
                    card,
                )
            }
        }

        // The plan-of-the-day card is placed directly under its header.
        if (state.featuredCourse != null) {
            item {
                DayTimeHeader(
                    icon = R.drawable.ic_plan_of_the_day_plan,
                    name = R.string.plan_of_the_day_header
                )
            }
            items(listOfNotNull(state.featuredCourse)) { card ->
                PlanItemContainer(
                    card,
                )
            }
        }
        // Cards are indented from the start and spaced from the bottom
        val paddingValues = PaddingValues(start = 16.dp, bottom = 16.dp)
        // Each announcement card becomes its own lazy item, after the featured cards and before
        // the day sections. An empty list adds no rows.
        items(state.announcementContent) { card ->
            PlanItemContainer(
                card,
            )
        }
        // The three sections are added in a fixed morning, day, evening order.
        createDayTimeContainer(
            icon = R.drawable.ic_morning_plan,
            name = R.string.time_morning,
            content = state.morningContent,
        )
        createDayTimeContainer(
            icon = R.drawable.ic_day_plan,
            name = R.string.time_day,
            content = state.dayContent,
        )
        createDayTimeContainer(
            icon = R.drawable.ic_evening_plan,
            name = R.string.time_evening,
            content = state.eveningContent,
        )
    }
    ExpandedToolbar(
        lazyListState,
        R.string.self_help_title,
    )
}

@Composable
fun GiftBanner(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
) {
    // The slide lambdas return an offset in pixels, so the banner enters from and leaves toward
    // 30px below its place, over 600ms with the shared ease-in-out curve.
    AnimatedVisibility(
        modifier = modifier,
        visible = isVisible,
        enter = slideInVertically(animationSpec = tween(600, easing = DefaultEasing)) {
            30
        },
        exit = slideOutVertically(animationSpec = tween(600, easing = DefaultEasing)) {
            30
        }
    ) {
        // shadow comes before clip, so the shadow is not cut off by the clip. The gradient runs
        // from primary to secondary, left to right. animateContentSize comes last, so changes in
        // the row's size animate.
        Row(
            modifier = Modifier
                .shadow(
                    elevation = 5.dp,
                    shape = RoundedCornerShape(12.dp),
                    ambientColor = LocalAppColors.current.shadow.copy(0.2f)
                )
                .clip(RoundedCornerShape(12.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            LocalAppColors.current.primary,
                            LocalAppColors.current.secondary,
                        )
                    )
                )
                .padding(
                    start = 8.dp,
                    end = 16.dp,
                    top = 8.dp,
                    bottom = 8.dp,
                )
                .animateContentSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_gift),
                contentDescription = null,
            )
            Text(
                modifier = Modifier
                    .padding(start = 8.dp),
                text = stringResource(R.string.gift_subscription),
                style = LocalAppTypography.current.subheadSemibold,
                color = LocalAppColors.current.onPrimary,
            )
        }
    }
}

/**
 * Adds exactly one lazy item per call, whatever the size of content. The cards inside that item
 * are composed eagerly in a Column, not lazily. An empty list still shows the header with nothing
 * under it.
 */
fun LazyListScope.createDayTimeContainer(
    @DrawableRes icon: Int,
    @StringRes name: Int,
    content: List<CompletableItem<PlanItem>>,
) {
    item {
        ConstraintLayout {
            // The list is anchored below the header's bottom edge, and both are aligned to the
            // parent's start.
            val (header, list) = createRefs()
            Box(
                modifier = Modifier.constrainAs(header) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            ) {
                DayTimeHeader(
                    icon = icon,
                    name = name
                )
            }
            Column(
                modifier = Modifier.constrainAs(list) {
                    top.linkTo(header.bottom)
                    start.linkTo(parent.start)
                }
            ) {
                // The cards have no keys, so a changed list is matched to the existing cards by
                // position.
                content.forEach { item ->
                    PlanItemContainer(
                        item,
                    )
                }
            }
        }
    }
}

/**
 * Section header: a 5dp lead-in, the icon, an 8dp gap and the label, all in the secondary text
 * colour.
 */
@Composable
fun DayTimeHeader(
    @DrawableRes icon: Int,
    @StringRes name: Int,
) {
    Row(
        modifier = Modifier
            .padding(
                top = 16.dp,
                bottom = 8.dp,
            ),
    ) {
        Spacer(modifier = Modifier.size(5.dp))
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = LocalAppColors.current.textSecondary,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = stringResource(id = name),
            style = LocalAppTypography.current.bodyAccent,
            color = LocalAppColors.current.textSecondary
        )
    }
}

/**
 * Draws the title in the Box's top start corner, then the full-size ErrorView declared after it,
 * which is placed over the title.
 */
@Composable
fun BoxScope.ErrorContent(
    state: ContentState.Error,
) {
    Text(
        text = stringResource(id = R.string.self_help_title),
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 8.dp
            )
            .statusBarsPadding()
            .align(Alignment.TopStart),
        style = LocalAppTypography.current.largeTitle1,
        color = LocalAppColors.current.textPrimary,
    )

    // The factory builds the ErrorView once. The update block runs after creation and again on
    // recomposition. It resets errorType and replaces the reload listener each time, so a click
    // always calls the current state's onReloadClick.
    AndroidView(
        factory = { ErrorView(it) },
        modifier = Modifier.fillMaxSize(),
    ) {
        it.errorType = state.errorType
        it.binding.buttonReload.setOnClickListener {
            state.onReloadClick.action()
        }
    }
}
