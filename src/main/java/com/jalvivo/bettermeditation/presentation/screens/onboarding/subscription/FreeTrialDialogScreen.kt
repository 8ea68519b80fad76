/*
 * Draws the free-trial offer as a Compose dialog: a single column of a close icon, the price text,
 * two stacked text buttons and a tappable terms caption, styled from LocalColors and
 * LocalTypography. Each callback goes straight to its control's onClick, and the composable holds
 * no state of its own.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography

/**
 * The free-trial offer that the onboarding paywall shows over its content: a close icon, the
 * offer's price, a start and a decline button, and the billing terms. Each control only reports
 * its click; the paywall decides when the dialog goes away.
 */
@Composable
fun FreeTrialDialogScreen(
    skuInfo: String,
    onDismissRequest: () -> Unit,
    closeClicked: () -> Unit,
    startClicked: () -> Unit,
    notNowClicked: () -> Unit,
    billingClicked: () -> Unit,
) {
    // Under Dialog's default properties, a back press or a tap outside calls onDismissRequest. The
    // dialog stays on screen until the caller stops composing it.
    Dialog(onDismissRequest = onDismissRequest) {
        // background comes before padding in the chain, so the 16dp padding lies inside the
        // rounded card rather than around it.
        Column(
            modifier = Modifier
                .background(LocalColors.current.background, RoundedCornerShape(16.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // align(Alignment.End) overrides the column's centering for this child only, which
            // pins the close icon to the end edge.
            IconButton(onClick = closeClicked, modifier = Modifier.align(Alignment.End)) {
                // contentDescription is null, so accessibility services get no label for this
                // icon.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_white_24),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = LocalColors.current.surface,
                )
            }
            Text(
                text = skuInfo,
                color = LocalColors.current.surface,
                style = LocalTypography.current.subtitle1,
                textAlign = TextAlign.Center,
            )
            TextButton(onClick = startClicked, modifier = Modifier.padding(top = 16.dp)) {
                // Kotlin's uppercase() uses the invariant locale, so on a Turkish device "i" still
                // becomes "I", not a dotted capital.
                Text(stringResource(R.string.trial_action_start).uppercase(), color = LocalColors.current.surface)
            }
            TextButton(onClick = notNowClicked) {
                Text(stringResource(R.string.sale_screen_decline_one_time_offer).uppercase(), color = LocalColors.current.surface)
            }
            // clickable comes before padding, so the 8dp padding is part of the tappable area
            // around the caption.
            Text(
                text = stringResource(R.string.billing_terms),
                modifier = Modifier.clickable(onClick = billingClicked).padding(8.dp),
                color = LocalColors.current.placeholder,
                style = LocalTypography.current.caption,
            )
        }
    }
}
