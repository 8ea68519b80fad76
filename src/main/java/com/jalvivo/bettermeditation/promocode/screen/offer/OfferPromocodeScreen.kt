/*
 * Draws a promo-code offer screen in Compose. The view model's state is checked, and only the
 * Loaded state draws anything. The top bar fades its title in and the discount icon out once the
 * scrolled content passes a fixed offset. The offer name and offer info blocks format localized
 * strings and then find prices, percents or day counts in them with indexOf so those parts can get
 * their own styles. Purchase, back, close and policy callbacks all come from the state's props;
 * the back and close actions run inside a coroutine scope tied to this composition.
 */
package com.jalvivo.bettermeditation.promocode.screen.offer

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.presentation.view.PolicyView
import com.jalvivo.bettermeditation.appcore.utils.compose.applyDefaultGradientBackground
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.AccentButton
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import com.jalvivo.bettermeditation.billing.model.SkuDetails as SkuDetails2
import kotlinx.coroutines.launch

@Composable
fun OfferPromocodeScreen(
    viewmodel: OfferPromocodeViewModel = viewModel(),
    buyPurchase: (SkuDetails2?) -> Unit = {}
) {
    val state = viewmodel.uiState
    // Any state other than Loaded draws nothing here, but the screen-viewed effect below still
    // runs.
    when (state) {
        is OfferPromocodeViewState.Loaded -> PromoCodePurchaseScreenLoaded(state, buyPurchase)
        else -> {}
    }
    // subscriptionRequest is read from the base state type, so it is available before the content
    // has loaded.
    val subscriptionRequest = state.subscriptionRequest
    val screenViewed = subscriptionRequest.onClick()
    // The key is Unit and never changes, so screenViewed runs once when this screen enters
    // composition. It does not run again on recomposition or when the state changes.
    LaunchedEffect(Unit) { screenViewed() }
}

@Composable
fun PromoCodePurchaseScreenLoaded(
    viewState: OfferPromocodeViewState.Loaded,
    buyPurchase: (SkuDetails2?) -> Unit = {}
) {
    val coroutineScope = rememberCoroutineScope()
    val state: ScrollState = rememberScrollState()
    val props = viewState.props
    // The system back press is taken over for as long as this composable is shown. The action is
    // launched in the remembered scope, which is cancelled when the screen leaves composition.
    BackHandler { coroutineScope.launch { props.backClickAction.action() } }
    Column(
        modifier = Modifier.fillMaxSize().applyDefaultGradientBackground()
    ) {
        // Built once per composition and passed to both the top bar and OfferNameBlock, so both
        // show the same styled title. stringResource works inside the builder because
        // buildAnnotatedString is inline.
        val offerTitle = buildAnnotatedString {
            when (val offerName = props.offerName) {
                is OfferBadgeState.TrialBadge -> append(stringResource(R.string.promo_codes_trial_offer_name))
                is OfferBadgeState.Discount -> {
                    val discountPercent = offerName.discountPercent
                    val text = stringResource(R.string.promo_codes_discount_offer_name, discountPercent)
                    append(text)
                    // indexOf finds the first place the percent string appears in the formatted
                    // text. If the text were "Get 30% off" and discountPercent "30%", then start
                    // is 4 and chars 4 to 7 get the headline style.
                    val start = text.indexOf(discountPercent)
                    addStyle(
                        LocalTypography.current.headlineSemibold.toSpanStyle(),
                        start,
                        start + discountPercent.length
                    )
                }
                else -> {}
            }
        }
        // The title in the bar stays hidden until the content has scrolled more than 50dp, which
        // is roughly when OfferNameBlock has moved out of view.
        TopAppBar(
            title = offerTitle,
            contentScrollState = state,
            contentScrollOffset = 50.dp,
            onCloseClick = {
                coroutineScope.launch {
                    props.closeClickAction.action()
                }
            }
        )
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(state),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            OfferNameBlock(offerTitle)
            Spacer(Modifier.height(16.dp))
            // props.offerTitle is a string resource id; it is resolved here rather than held as
            // text.
            Text(
                stringResource(props.offerTitle),
                Modifier.padding(16.dp, 24.dp).fillMaxWidth(),
                color = LocalColors.current.primary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.largeTitle2
            )
            Image(
                painter = painterResource(R.drawable.ic_promocode_offer),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth()
            )
            Divider(
                modifier = Modifier.padding(16.dp, 24.dp),
                color = LocalColors.current.border
            )
            OfferInfoBlock(props.offerInfo)
            Spacer(Modifier.height(20.dp))
            // props.skuItem is passed as it is, so buyPurchase must handle a null SkuDetails.
            AccentButton(
                text = stringResource(R.string.enter_promo_code_continue),
                onClick = { buyPurchase(props.skuItem) },
                modifier = Modifier.padding(horizontal = 20.dp)
            )
            Spacer(Modifier.height(16.dp))
            // The factory runs only once, so the three listeners are copied from props at
            // creation. There is no update block, so new props do not reach an existing
            // PolicyView.
            AndroidView(
                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp).navigationBarsPadding(),
                factory = { context ->
                    PolicyView(context).apply {
                        privacyListener = props.policyClickAction.action
                        serviceListener = props.serviceClicked.action
                        billingListener = props.billingClicked.action
                    }
                }
            )
        }
    }
}

@Composable
fun TopAppBar(
    title: AnnotatedString,
    contentScrollState: ScrollState,
    contentScrollOffset: Dp,
    onCloseClick: () -> Unit
) {
    // The offset is turned into pixels using the current density, so the compare below uses the
    // same unit as ScrollState.value. For example, 50dp at density 2.0 gives 100px.
    val contentScrollOffsetPx = with(LocalDensity.current) { contentScrollOffset.toPx() }
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
    // pixel. The remember key is just the scroll state.
    val isContentScrolled by remember(contentScrollState) {
        derivedStateOf { contentScrollState.value > contentScrollOffsetPx }
    }
    // The two alphas always move in opposite directions, so the title and the discount icon
    // cross-fade in the same spot.
    val titleAnimatedAlpha by animateFloatAsState(if (isContentScrolled) 1f else 0f)
    // This alpha is used on the discount icon; the close IconButton itself is never faded.
    val closeBtnAnimatedAlpha by animateFloatAsState(if (isContentScrolled) 0f else 1f)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .statusBarsPadding()
    ) {
        // The bar is 56dp tall. The title's 56dp side padding clears the close button, which takes
        // 44dp plus 6dp padding on each side, 56dp in all.
        Box(modifier = Modifier.fillMaxWidth().height(56.dp)) {
            Icon(
                painter = painterResource(R.drawable.ic_promocode_discount),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().align(Alignment.Center).alpha(closeBtnAnimatedAlpha),
                tint = LocalColors.current.accent
            )
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier.align(Alignment.CenterEnd).padding(6.dp).size(44.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null
                )
            }
            Text(
                text = title,
                modifier = Modifier
                    .alpha(titleAnimatedAlpha)
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .padding(horizontal = 56.dp),
                color = LocalColors.current.primary,
                textAlign = TextAlign.Center,
                style = LocalTypography.current.title1Semibold
            )
        }
    }
}

@Composable
internal fun OfferNameBlock(name: AnnotatedString) {
    Column(
        modifier = Modifier.padding(horizontal = 32.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This 14dp top gap plus the 16dp spacer after the block sets where the name sits against
        // the 50dp threshold in TopAppBar.
        Spacer(Modifier.height(14.dp))
        Text(
            text = name,
            modifier = Modifier.fillMaxWidth(),
            color = LocalColors.current.primary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.headlineSemibold
        )
    }
}

@Composable
internal fun OfferInfoBlock(offerInfo: OfferInfo) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val accentColor = LocalColors.current.accent
        val subtitle2 = LocalTypography.current.subtitle2
        val headline = LocalTypography.current.headlineSemibold
        // part1 is the first line of offer info: the free-day count for a trial, or new versus old
        // price for a discount. Any other OfferInfo gives an empty line.
        val part1: AnnotatedString = when (offerInfo) {
            is OfferInfo.Trial -> {
                // freeDays is used twice: once as the plural quantity and once as the format
                // argument.
                val text = pluralStringResource(
                    R.plurals.promo_codes_trial_try_days_free_1,
                    offerInfo.freeDays,
                    offerInfo.freeDays
                )
                val targetText = offerInfo.freeDays.toString()
                buildAnnotatedString {
                    append(text)
                    val start = text.indexOf(targetText)
                    // Everything from the day count to the end of the text gets the accent color,
                    // and only the number gets subtitle2. For "Try 7 days free", start is 4, the
                    // accent covers 4 to 15 and subtitle2 covers 4 to 5.
                    addStyle(SpanStyle(color = accentColor), start, text.length)
                    addStyle(subtitle2.toSpanStyle(), start, start + targetText.length)
                }
            }
            is OfferInfo.Discount -> {
                val text = stringResource(
                    R.string.promo_codes_discount_only_was,
                    offerInfo.priceNew,
                    offerInfo.priceOld
                )
                buildAnnotatedString {
                    append(text)
                    // The accent color covers from the start of the text up to the first '/', not
                    // including it.
                    addStyle(SpanStyle(color = accentColor), 0, text.indexOf('/'))
                    val priceNew = offerInfo.priceNew
                    // Both prices are found by their first occurrence. If priceNew and priceOld
                    // are the same string, both searches hit the same position.
                    val newStart = text.indexOf(priceNew)
                    addStyle(
                        subtitle2.toSpanStyle().copy(letterSpacing = 1.sp),
                        newStart,
                        newStart + priceNew.length
                    )
                    val priceOld = offerInfo.priceOld
                    val oldStart = text.indexOf(priceOld)
                    // The old price gets a strike-through along with the same letter spacing as
                    // the new price.
                    addStyle(
                        subtitle2.toSpanStyle().copy(
                            letterSpacing = 1.sp,
                            textDecoration = TextDecoration.LineThrough
                        ),
                        oldStart,
                        oldStart + priceOld.length
                    )
                }
            }
            else -> AnnotatedString("")
        }
        Text(
            text = part1,
            modifier = Modifier.fillMaxWidth(),
            color = LocalColors.current.primary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.subtitle2
        )
        // partTail is the second line: the billing price over a period for a trial, or the length
        // of premium for a discount.
        val partTail: AnnotatedString = when (offerInfo) {
            is OfferInfo.Trial -> {
                val billingPrice = offerInfo.billingPrice
                val resId = offerInfo.billingPeriodResId
                // When there is no period resource, the tail is empty, but the Text below is still
                // laid out.
                if (resId != null) {
                    // The period resource is formatted with the price, and that price is then
                    // found in the result so it can get the headline style with 1sp spacing.
                    val text = stringResource(resId, billingPrice)
                    buildAnnotatedString {
                        append(text)
                        val start = text.indexOf(billingPrice)
                        addStyle(
                            headline.toSpanStyle().copy(letterSpacing = 1.sp),
                            start,
                            start + billingPrice.length
                        )
                    }
                } else {
                    AnnotatedString("")
                }
            }
            is OfferInfo.Discount -> {
                val resId = offerInfo.premiumLengthResId
                if (resId != null) {
                    buildAnnotatedString {
                        val str = stringResource(resId)
                        append(str)
                        // Highlight every digit of the premium length
                        str.forEachIndexed { i, c ->
                            if (c.isDigit()) {
                                // Each digit gets its own one-char span, so "12 months" adds two
                                // spans, at index 0 and at index 1.
                                addStyle(headline.toSpanStyle(), i, i + 1)
                            }
                        }
                    }
                } else AnnotatedString("")
            }
            else -> AnnotatedString("")
        }
        // This line uses headlineSemibold as its base style, while part1 uses subtitle2, so the
        // tail renders larger before any spans are applied.
        Text(
            text = partTail,
            modifier = Modifier.fillMaxWidth(),
            color = LocalColors.current.primary,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.headlineSemibold
        )
    }
}
