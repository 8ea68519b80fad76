/*
 * Renders the onboarding subscription paywall in Jetpack Compose, sending taps back to the caller
 * and to callbacks carried in the view state. OnboardingSubscriptionScreen collects the view model
 * state. Once the subscription slice is Content, it passes that slice to SubscriptionContent along
 * with a Boolean flow derived from the state machine's free trial effects. SubscriptionContent
 * stacks a looping Lottie backdrop, the scrolling Content column, an optional toolbar, an optional
 * loader and the free trial dialog in one Box. Content builds the trial timeline, the price text,
 * the reminder and promocode rows, and two inflated Android views for the start button and the
 * policy links.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import android.annotation.SuppressLint
import android.view.LayoutInflater
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.base.theme.appColors
import com.jalvivo.bettermeditation.appcore.base.theme.appTypography
import com.jalvivo.bettermeditation.appcore.presentation.view.PolicyView
import com.jalvivo.bettermeditation.appcore.utils.compose.screenBackground as appBackground
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick as wrapState
import com.jalvivo.bettermeditation.billing.model.SkuItem
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingViewState
import com.jalvivo.bettermeditation.presentation.screens.onboarding.OnboardingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import effect.FreeTrialEffect

/**
 * Entry point that ties the view model to the paywall UI. By default, startClicked ignores both
 * the chosen SkuItem and the dialog flag.
 */
@Composable
internal fun OnboardingSubscriptionScreen(
    viewModel: OnboardingViewModel,
    startClicked: (skuItem: SkuItem, isShowFreeTrialDialogEnabled: Boolean) -> Unit = { _, _ -> },
) {
    // Until the view model emits, a default-constructed OnboardingViewState is used, so the first
    // frame renders from that default instead of waiting.
    val state = viewModel.state.collectAsState(initial = OnboardingViewState())
    AppTheme {
        val subscriptionState = state.value.subscriptionViewState
        // Initial draws nothing inside the theme; only Content produces UI. The free trial effect
        // stream is converted into a Flow and mapped to a Boolean. It yields true only for a
        // ShowFreeTrialDialog effect whose showFreeTrialDialog flag is set, and false for every
        // other effect, which hides the dialog.
        when (subscriptionState) {
            SubscriptionState.Initial -> Unit
            is SubscriptionState.Content -> SubscriptionContent(
                subscriptionState,
                startClicked,
                statePublisher = viewModel.stateMachine.freeTrialEffects.asFlow().map { it is FreeTrialEffect.ShowFreeTrialDialog && it.showFreeTrialDialog },
            )
        }
    }
}

/**
 * Owns the free trial dialog's visibility as local state, and that state is driven only by
 * statePublisher. The close and decline actions do not reset the flag themselves, so the dialog
 * disappears only when the publisher emits false.
 */
@Composable
fun SubscriptionContent(
    content: SubscriptionState.Content,
    startClicked: (skuItem: SkuItem, isShowFreeTrialDialogEnabled: Boolean) -> Unit = { _, _ -> },
    statePublisher: Flow<Boolean> = emptyFlow(),
) {
    // Each content action is wrapped once here and then invoked as a no-argument callback below.
    // billingClicked is shared with the dialog's billing link.
    val billingClicked = content.billingClicked.wrapState()
    // The composition stays null until the asset has loaded, and LottieAnimation draws nothing
    // until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("sky.json"))
    var isShowingFreeTrialDialog by remember { mutableStateOf(false) }
    val closeFreeTrialDialogAction = content.closeFreeTrialDialogAction.wrapState()
    val startFreeTrialClicked = content.startFreeTrialDialogFlowAction.wrapState()
    val notNowClicked = content.declineFreeTrialDialogAction.wrapState()
    val freeTrialDialogShown = content.freeTrialDialogScreenViewed.wrapState()

    // The published state decides whether the free trial dialog is visible
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so collection starts once when this composable enters composition and is
        // cancelled when it leaves.
        statePublisher.collect { isShowingFreeTrialDialog = it }
    }

    // The effect restarts whenever the flag changes, so freeTrialDialogShown fires once per
    // false-to-true change. For example, shown, hidden, then shown again gives two calls. It is
    // not called again on recompositions while the flag stays true.
    LaunchedEffect(key1 = isShowingFreeTrialDialog) {
        if (isShowingFreeTrialDialog) {
            freeTrialDialogShown()
        }
    }

    // Box draws its children in declaration order. From back to front, the layers are the
    // animation, the content, the toolbar, the loader and the dialog.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .appBackground(),
    ) {
        // Pinned to the top at full width with its natural height. Repeating Int.MAX_VALUE times
        // keeps it looping for as long as the screen is shown.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .wrapContentHeight(),
            iterations = Int.MAX_VALUE,
        )

        // Taps on the main start button always report false for isShowFreeTrialDialogEnabled; only
        // the dialog's start button passes true.
        Content(
            content = content,
            startClicked = { skuItem -> startClicked(skuItem, false) },
        )

        // The toolbar fades in and out as showToolbar changes, rather than appearing abruptly.
        AnimatedVisibility(
            visible = content.showToolbar,
            modifier = Modifier,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Toolbar(content = content)
        }

        // The loader covers the whole Box above the content and toolbar, but the dialog, declared
        // later, still draws over it.
        if (content.showLoader) {
            Loader()
        }

        if (isShowingFreeTrialDialog) {
            // Dismissing the dialog and tapping close both report the same close action. Start
            // first reports the dialog start action, then calls the caller with the content's
            // skuItem and true.
            FreeTrialDialogScreen(
                skuInfo = content.emphasisedText,
                onDismissRequest = { closeFreeTrialDialogAction() },
                closeClicked = { closeFreeTrialDialogAction() },
                startClicked = {
                    startFreeTrialClicked()
                    startClicked(content.skuItem, true)
                },
                notNowClicked = { notNowClicked() },
                billingClicked = billingClicked,
            )
        }
    }
}

/**
 * Scrolling column holding the paywall body. The privacy, service and billing actions are wrapped
 * here for the policy view.
 */
@Composable
fun Content(
    content: SubscriptionState.Content,
    startClicked: (skuItem: SkuItem) -> Unit,
) {
    val privacyClicked = content.privacyClicked.wrapState()
    val serviceClicked = content.serviceClicked.wrapState()
    val billingClicked = content.billingClicked.wrapState()
    // verticalScroll comes first, so the 16dp side padding, the 75dp top padding and the status
    // bar inset all scroll with the content. The top spacing is 75dp plus the inset.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(start = 16.dp, top = 75.dp, end = 16.dp)
            .statusBarsPadding(),
    ) {
        Text(
            text = stringResource(id = R.string.sale_screen_how_trial_works),
            style = LocalTypography.current.subtitle1,
            color = LocalColors.current.surface,
            modifier = Modifier.padding(top = 8.dp),
        )

        TrialMap(
            modifier = Modifier.padding(top = 36.dp),
        )

        // Crossfade animates between the two price texts whenever the reminder toggle flips
        // isTrialReminderEnabled.
        Crossfade(targetState = content.isTrialReminderEnabled) { isTrialReminderEnabled ->
            val visibleTrialPriceId =
                if (isTrialReminderEnabled) R.string.sale_screen_trial_price_1 else R.string.sale_screen_starts_at
            // The text is the lead string, a space, and the full price in white. For weekly prices
            // it continues with a newline, then "(" plus trial_price_3 formatted with
            // formattedPrice, then "). ". It ends with trial_price_4, ". " and the allow_us
            // string.
            val trialText = buildAnnotatedString {
                append(stringResource(visibleTrialPriceId))
                append(' ')
                withStyle(SpanStyle(color = Color.White)) {
                    append(content.skuItem.formattedFullPrice)
                }
                // Non-weekly prices put the v3_price string and a trailing space on the second
                // line. Weekly prices instead show the per-period price in parentheses.
                if (!content.isWeeklyPrice) {
                    append("\n")
                    append(stringResource(R.string.sale_screen_v3_price))
                    append(" ")
                } else {
                    append("\n(")
                    append(stringResource(id = R.string.sale_screen_trial_price_3, content.skuItem.formattedPrice))
                    append("). ")
                }
                append(stringResource(R.string.sale_screen_trial_price_4))
                append(". ")
                append(stringResource(R.string.sale_screen_allow_us))
            }
            Text(
                text = trialText,
                modifier = Modifier
                    .padding(start = 20.dp, top = 16.dp, end = 20.dp)
                    .fillMaxWidth(),
                color = LocalColors.current.background,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.caption,
            )
        }

        ReminderRow(
            modifier = Modifier.padding(top = 16.dp),
            content = content,
        )

        PromocodeRow(content = content)

        // The start button comes from an XML layout inflated with a null root, so the layout's own
        // root layout params are not applied. The SuppressLint annotation covers that.
        AndroidView(
            factory = { context ->
                @SuppressLint("InflateParams")
                LayoutInflater.from(context).inflate(R.layout.view_paywall_start_button, null)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
        ) {
            // The update block re-attaches the listener, so a tap uses the skuItem of the content
            // from the latest update, not the one present at inflation.
            it.setOnClickListener {
                startClicked.invoke(content.skuItem)
            }
        }

        // Policy listeners are assigned in the factory, which runs only when the view is first
        // created. navigationBarsPadding keeps the links above the navigation bar, as the last
        // item in the column.
        AndroidView(
            factory = { context ->
                PolicyView(context).apply {
                    privacyListener = privacyClicked
                    serviceListener = serviceClicked
                    billingListener = billingClicked
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp)
                .navigationBarsPadding(),
        )
    }
}

/**
 * Full-size loader inflated from an XML layout with a null root, shown only while showLoader is
 * true.
 */
@Composable
fun Loader() {
    AndroidView(
        factory = { context ->
            @SuppressLint("InflateParams")
            LayoutInflater.from(context).inflate(R.layout.view_paywall_loader, null)
        },
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Close button aligned to the end of a 56dp row that also applies the status bar inset. It reports
 * backClicked and has no content description.
 */
@Composable
fun Toolbar(content: SubscriptionState.Content) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .statusBarsPadding(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = content.backClicked.wrapState(),
            modifier = Modifier.size(56.dp),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close_thin),
                contentDescription = null,
                tint = LocalColors.current.background,
            )
        }
    }
}

/**
 * Centered promocode link that reports openPromocodeClicked on tap.
 */
@Composable
fun PromocodeRow(content: SubscriptionState.Content) {
    val openPromocodeClicked = content.openPromocodeClicked.wrapState()
    val interactionSource = remember { MutableInteractionSource() }
    // indication is null, so there is no ripple. Press feedback comes only from the color
    // switching to tint while interactionSource reports a press, and back to primary on release.
    Text(
        text = stringResource(id = R.string.sale_screen_promocode),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = openPromocodeClicked,
            ),
        color = if (interactionSource.collectIsPressedAsState().value) {
            LocalColors.current.tint
        } else {
            LocalColors.current.primary
        },
        style = LocalTypography.current.subheadSemibold,
        textAlign = TextAlign.Center,
    )
}

/**
 * Row with a label and a switch bound to isTrialReminderEnabled.
 */
@Composable
fun ReminderRow(
    modifier: Modifier,
    content: SubscriptionState.Content,
) {
    val toggleTrialReminder = content.toggleTrialReminder.wrapState()
    // The caller's modifier is applied first, so its top padding sits outside the rounded
    // translucent background. The 16dp/12dp padding sits inside it.
    Row(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .background(
                    color = LocalColors.current.placeholder.copy(alpha = 0.1f),
                    shape = RoundedCornerShape(16.dp),
                )
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.sale_screen_unlock_trial_reminder),
            modifier = Modifier
                .weight(1F)
                .padding(end = 16.dp),
            color = LocalColors.current.placeholder,
            style = LocalTypography.current.bodyAccent,
        )
        // The switch ignores the new value passed to onCheckedChange and just reports a toggle.
        // Its position changes only once the state supplies a new isTrialReminderEnabled.
        Switch(
            checked = content.isTrialReminderEnabled,
            onCheckedChange = { toggleTrialReminder() },
            modifier = Modifier.height(32.dp),
        )
    }
}

/**
 * Three-step timeline for days 1, 5 and 7, built with ConstraintLayout. Titles and descriptions
 * chain downward, icons follow their titles, and two bars run down the icon column.
 */
@Composable
fun TrialMap(modifier: Modifier) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .then(modifier),
    ) {
        // Each reference names one child below. All eleven must be bound by a constrainAs call, or
        // the layout cannot place them.
        val (
            line,
            gradientLine,
            day1Icon,
            day1Title,
            day1Description,
            day5Icon,
            day5Title,
            day5Description,
            day7Icon,
            day7Title,
            day7Description,
        ) = createRefs()

        // Line between the first and the last day icons
        Box(
            modifier = Modifier
                .width(16.dp)
                .background(appColors().accent)
                .constrainAs(line) {
                    // The solid bar spans the gap from the bottom of the day 1 icon to the top of
                    // the day 7 icon. Its height follows that gap through fillToConstraints, and
                    // it is centered on the day 1 icon's column.
                    top.linkTo(day1Icon.bottom)
                    bottom.linkTo(day7Icon.top)
                    centerHorizontallyTo(day1Icon)
                    height = Dimension.fillToConstraints
                },
        )

        // Fading tail below the last day icon
        Box(
            modifier = Modifier
                .width(16.dp)
                .background(
                    Brush.verticalGradient(
                        0.7F to appColors().accent,
                        1F to appColors().accent.copy(alpha = 0F),
                    ),
                )
                .constrainAs(gradientLine) {
                    // The tail runs from below the day 7 icon to the bottom of the day 7
                    // description, including that text's 16dp bottom padding. It stays opaque for
                    // the first 70% of its height, then fades to transparent.
                    top.linkTo(day7Icon.bottom)
                    centerHorizontallyTo(day1Icon)
                    bottom.linkTo(day7Description.bottom)
                    height = Dimension.fillToConstraints
                },
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_sale_screen_day_1),
            contentDescription = null,
            modifier = Modifier
                .background(appColors().accent, CircleShape)
                .padding(8.dp)
                .constrainAs(day1Icon) {
                    // The day 1 icon is the only element tied to the parent's top, so every other
                    // row's vertical position depends on it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            tint = Color.White,
        )
        Text(
            text = stringResource(id = R.string.sale_screen_day_1),
            modifier = Modifier.constrainAs(day1Title) {
                top.linkTo(day1Icon.top)
                // All titles start where the day 1 icon ends, because the day 5 and day 7 titles
                // copy this start edge.
                start.linkTo(day1Icon.end)
            },
            color = appColors().surface,
            style = appTypography().headlineSemibold,
        )
        Text(
            text = stringResource(id = R.string.sale_screen_day_1_description),
            modifier = Modifier.constrainAs(day1Description) {
                top.linkTo(day1Title.bottom)
                start.linkTo(day1Title.start)
                end.linkTo(parent.end)
                // Descriptions stretch from the title's start to the parent's end, so long text
                // wraps instead of overflowing.
                width = Dimension.fillToConstraints
            },
            color = appColors().background,
            style = appTypography().footnote,
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_sale_screen_day_5),
            contentDescription = null,
            modifier = Modifier
                .background(appColors().accent, CircleShape)
                .padding(8.dp)
                .constrainAs(day5Icon) {
                    // The day 5 and day 7 icons take their top from their titles, so each icon
                    // moves down with the height of the description above it.
                    top.linkTo(day5Title.top)
                    start.linkTo(parent.start)
                },
            tint = Color.White,
        )
        Text(
            text = stringResource(id = R.string.sale_screen_day_5),
            modifier = Modifier.constrainAs(day5Title) {
                // Each later title sits directly under the previous description, so longer
                // descriptions push the later days down.
                start.linkTo(day1Title.start)
                top.linkTo(day1Description.bottom)
            },
            color = appColors().surface,
            style = appTypography().headlineSemibold,
        )
        Text(
            text = stringResource(id = R.string.sale_screen_day_5_description),
            modifier = Modifier.constrainAs(day5Description) {
                top.linkTo(day5Title.bottom)
                start.linkTo(day5Title.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            color = appColors().background,
            style = appTypography().footnote,
        )

        Icon(
            painter = painterResource(id = R.drawable.ic_sale_screen_day_7),
            contentDescription = null,
            modifier = Modifier
                .background(appColors().accent, CircleShape)
                .padding(8.dp)
                .constrainAs(day7Icon) {
                    top.linkTo(day7Title.top)
                    start.linkTo(parent.start)
                },
            tint = Color.White,
        )
        Text(
            text = stringResource(id = R.string.sale_screen_day_7),
            modifier = Modifier.constrainAs(day7Title) {
                start.linkTo(day5Title.start)
                top.linkTo(day5Description.bottom)
            },
            color = appColors().surface,
            style = appTypography().headlineSemibold,
        )
        // Padding is applied before constrainAs, so the measured bounds include the extra 16dp.
        // Both the gradient tail's bottom and the layout's height take it into account.
        Text(
            text = stringResource(id = R.string.sale_screen_day_7_description),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .constrainAs(day7Description) {
                    top.linkTo(day7Title.bottom)
                    start.linkTo(day7Title.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            color = appColors().background,
            style = appTypography().footnote,
        )
    }
}
