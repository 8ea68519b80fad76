/*
 * Renders a one-time subscription offer screen from a SpecialGiftState: nothing for Empty, and for
 * Content a vertical stack of close button, discount label, titles, countdown, price line,
 * pulsating continue button and policy links, with an optional full-screen loader on top.
 * SpecialGiftSubscriptionScreen reads the state inside AppTheme and hands Content to
 * SubscriptionContent, which layers Content and Loader in a Box. The chosen SkuItem leaves through
 * the continueClicked callback, while the close and policy taps call actions carried inside the
 * state itself. The button, policy links and loader are classic Android views embedded through
 * AndroidView, and their listeners are set only in each factory, when the view is created.
 */
package com.jalvivo.bettermeditation.plan.screen.specialgift

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.viewbinding.ViewBindings
import com.obvibex.betterdesign.views.pulsating.PulsatingButtonView
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.AppThemeAccess
import com.jalvivo.bettermeditation.appcore.presentation.view.PolicyView
import com.jalvivo.bettermeditation.appcore.utils.view.fadeIn
import com.jalvivo.bettermeditation.appcore.utils.view.throttleViewClicks
import com.jalvivo.bettermeditation.billing.model.SkuItem

/**
 * Reading state.value inside this composable subscribes it to the State, so any new state value
 * recomposes the screen; continueClicked defaults to a no-op.
 */
@Composable
internal fun SpecialGiftSubscriptionScreen(
    state: State<SpecialGiftState>,
    continueClicked: (SkuItem) -> Unit = {},
) {
    AppTheme {
        when (val value = state.value) {
            // Empty draws nothing, so the screen stays blank inside the theme until Content
            // arrives.
            SpecialGiftState.Empty -> Unit
            is SpecialGiftState.Content -> SubscriptionContent(
                content = value,
                continueClicked = continueClicked
            )
        }
    }
}

@Composable
fun Content(
    content: SpecialGiftState.Content,
    continueClicked: (SkuItem) -> Unit
) {
    // Every child is centered horizontally and chained below the one above it, so moving or
    // removing one element means relinking the next element's top.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
            .navigationBarsPadding(),
    ) {
        val (closeBtn,
            discountLabel,
            title,
            subtitle,
            description,
            countdown,
            price,
            continueBtn,
            policyView) = createRefs()

        // Modifier order matters here: background is drawn behind the full size, then the 8dp
        // padding shrinks the area, so clickable covers only the icon itself and not the rounded
        // margin around it.
        Icon(
            modifier = Modifier
                .background(
                    color = AppThemeAccess.colors.backgroundSecondary,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(8.dp)
                .clickable(onClick = { content.backClicked.action() })
                .constrainAs(closeBtn) {
                    top.linkTo(parent.top, 8.dp)
                    start.linkTo(parent.start)
                },
            painter = painterResource(
                id = R.drawable.ic_close_white_24,
            ),
            tint = Color.White,
            contentDescription = null,
        )

        // Padding comes after background, so the 40dp and 12dp insets space the text inside the
        // accent pill rather than outside it.
        Text(
            modifier = Modifier
                .background(
                    shape = RoundedCornerShape(32.dp),
                    color = AppThemeAccess.colors.accent,
                )
                .padding(
                    horizontal = 40.dp,
                    vertical = 12.dp
                )
                .constrainAs(discountLabel) {
                    centerHorizontallyTo(parent)
                    top.linkTo(closeBtn.bottom, 48.dp)
                },
            text = stringResource(id = R.string.special_gift_subscription_save),
            textAlign = TextAlign.Center,
            style = AppThemeAccess.typography.subheadMedium,
            color = AppThemeAccess.colors.textPrimary
        )

        Text(
            modifier = Modifier
                .constrainAs(title) {
                    centerHorizontallyTo(parent)
                    top.linkTo(discountLabel.bottom, 24.dp)
                },
            text = stringResource(id = R.string.special_gift_subscription_only_now),
            textAlign = TextAlign.Center,
            style = AppThemeAccess.typography.headlineSemibold,
            color = AppThemeAccess.colors.textPrimary
        )

        Text(
            modifier = Modifier
                .constrainAs(subtitle) {
                    centerHorizontallyTo(parent)
                    top.linkTo(title.bottom, 8.dp)
                },
            text = stringResource(id = R.string.special_gift_subscription_one_time_offer),
            textAlign = TextAlign.Center,
            style = AppThemeAccess.typography.body,
            color = AppThemeAccess.colors.textPrimary.copy(alpha = 0.5f)
        )

        Text(
            modifier = Modifier
                .constrainAs(description) {
                    centerHorizontallyTo(parent)
                    top.linkTo(subtitle.bottom, 50.dp)
                },
            text = stringResource(id = R.string.special_gift_subscription_join),
            textAlign = TextAlign.Center,
            style = AppThemeAccess.typography.subheadMedium,
            color = AppThemeAccess.colors.textPrimary.copy(alpha = 0.5f)
        )

        // The countdown string is shown as given by the state; it changes only when a new Content
        // value arrives and recomposes this text.
        Text(
            modifier = Modifier
                .constrainAs(countdown) {
                    centerHorizontallyTo(parent)
                    top.linkTo(description.bottom, 8.dp)
                },
            text = content.countdownTime,
            color = AppThemeAccess.colors.accent,
            style = AppThemeAccess.typography.largeTitle2
        )

        // Builds "<price string with formattedFullPrice> (<formattedPrice>)", striking
        // through only the original price; e.g. full "$9.99" and original "$19.99" end with
        // "($19.99)", where "$19.99" is crossed out.
        val priceText = content.skuItem.let { skuItem ->
            val context = LocalContext.current
            buildAnnotatedString {
                append(
                    context.getString(
                        R.string.special_gift_subscription_price,
                        skuItem.formattedFullPrice
                    )
                )
                append(" (")
                withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) {
                    append(skuItem.formattedPrice)
                }
                append(')')
            }
        }

        Text(
            modifier = Modifier
                .constrainAs(price) {
                    centerHorizontallyTo(parent)
                    top.linkTo(countdown.bottom, 8.dp)
                },
            text = priceText,
            textAlign = TextAlign.Center,
            color = AppThemeAccess.colors.textPrimary,
            style = AppThemeAccess.typography.subheadSemibold
        )

        // Linking both top and bottom centers the button in the gap between the price and the
        // policy view with the default 0.5 bias; e.g. price bottom at 400, policy top at 700 and a
        // 60-tall button give a top of 400 + (300 - 60) / 2 = 520. preferredWrapContent lets it
        // wrap its content but shrink to fit that gap.
        val continueButtonModifier = Modifier.constrainAs(continueBtn) {
            centerHorizontallyTo(parent)
            linkTo(top = price.bottom, bottom = policyView.top)
            width = Dimension.preferredWrapContent
        }
        // The layout root is inflated without a parent and cast to PulsatingButtonView, so the
        // cast throws if the layout's root is another view type.
        AndroidView(
            factory = { context ->
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.sale_screen_pulsating_button, null, false)
                    ?: throw NullPointerException("rootView")
                (view as PulsatingButtonView).apply {
                    setText(R.string.special_gift_subscription_continue)
                    // Clicks go through the throttling helper with a 1_000 ms threshold, and the
                    // handler uses content.skuItem as captured when the factory ran.
                    throttleViewClicks(thresholdMillis = 1_000L) {
                        continueClicked(content.skuItem)
                    }
                }
            },
            modifier = continueButtonModifier
        )

        val policyModifier = Modifier.constrainAs(policyView) {
            centerHorizontallyTo(parent)
            bottom.linkTo(parent.bottom, 16.dp)
        }
        // The three policy listeners are copied from the state's actions once, when the PolicyView
        // is created.
        AndroidView(
            factory = { context ->
                PolicyView(context).apply {
                    privacyListener = content.privacyClicked.action
                    serviceListener = content.serviceClicked.action
                    billingListener = content.billingClicked.action
                }
            },
            modifier = policyModifier
        )
    }
}

/**
 * Box draws its children in order, so the Loader, composed after Content, covers the whole screen
 * whenever it is present.
 */
@Composable
fun SubscriptionContent(
    content: SpecialGiftState.Content,
    continueClicked: (SkuItem) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Content(
            content = content,
            continueClicked = continueClicked
        )
        // When showLoader turns false the Loader leaves composition and its view is dropped; the
        // next time it turns true a fresh view is inflated and fades in again.
        if (content.showLoader) {
            Loader()
        }
    }
}

/**
 * Inflates the full-screen loader layout, looks up the ProgressBar and background by id, and
 * throws a NullPointerException naming the missing resource if either is absent, so a mismatched
 * layout fails as soon as the loader is first shown.
 */
@Composable
fun Loader() {
    // Both views are faded in within the factory, so the fade runs once for each new loader view
    // rather than on every recomposition.
    AndroidView(
        factory = { context ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_loader_fullscreen, null, false)

            val loader = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loader)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.loader)}"
                )
            val loaderBackground = ViewBindings.findChildViewById<View>(view, R.id.loaderBackground)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.loaderBackground)}"
                )
            val layout = view as FrameLayout
            loaderBackground.fadeIn()
            loader.fadeIn()
            layout
        },
        modifier = Modifier.fillMaxSize()
    )
}
