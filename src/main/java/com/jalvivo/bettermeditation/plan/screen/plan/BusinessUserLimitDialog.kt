/*
 * Shows a modal telling a business user that the company's user limit is reached. It opens 3
 * seconds after the view model's network flow emits EmptyEffect.Nothing. The local showDialog flag
 * drives an AnimatedVisibility wrapper that fades the dialog in and out over 600 ms. The function
 * from scrollState.onClick is invoked each time the dialog content appears, and every dismissal
 * path clears the same flag.
 */
package com.jalvivo.bettermeditation.plan.screen.plan

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.applyDefaultGradientBackground
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.AccentButton
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import effect.EmptyEffect
import kotlinx.coroutines.delay

@Composable
fun BusinessUserLimitDialog(viewModel: PlanViewModel) {
    // Kept only with remember, so the flag does not survive configuration changes, and any later
    // matching emission can set it true again after the user closes the dialog.
    var showDialog by remember { mutableStateOf(false) }
    // Resolved on every recomposition of this function, but called only from the effect inside the
    // visible content below.
    val popupViewed = viewModel.uiState.scrollState.onClick()

    // Keyed on Unit, so the collector starts once when this composable enters composition and is
    // cancelled when it leaves. Because collect suspends for the life of the flow, each matching
    // emission is handled in turn inside this one coroutine.
    LaunchedEffect(Unit) {
        viewModel.networkFlow.collect { networkEffect ->
            if(networkEffect == EmptyEffect.Nothing) {
                // While this delay runs, the collector does not handle further emissions. For
                // example, two Nothing emissions one second apart give true at about 3 s and again
                // at about 6 s.
                delay(3000)
                showDialog = true
            }
        }
    }

    AnimatedVisibility(
        visible = showDialog,
        enter = fadeIn(tween(600)),
        exit = fadeOut(tween(600))
    ) {
        // The animated content enters composition each time visible turns true, so this runs once
        // per showing, not once per screen.
        LaunchedEffect(Unit) {
            popupViewed()
        }
        // onDismissRequest covers back presses and outside taps. It clears the same flag as the
        // close icon and the button, so all three routes end with the same fade-out.
        Dialog(
            onDismissRequest = { showDialog = false }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .applyDefaultGradientBackground()
            ) {
                // The background is painted with its own rounded shape before the clip, so both
                // the fill and the content clipping use the 12 dp corners.
                IconButton(
                    onClick = { showDialog = false },
                    modifier = Modifier
                        .padding(8.dp)
                        .size(40.dp)
                        .background(LocalColors.current.secondary, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                        .align(Alignment.End),
                    content = { CloseIcon() }
                )
                Spacer(modifier = Modifier.size(16.dp))
                Image(
                    painter = painterResource(R.drawable.ic_limit_error),
                    contentDescription = null,
                    modifier = Modifier
                        .size(80.dp)
                        .align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.size(40.dp))
                Text(
                    text = stringResource(R.string.business_to_business_company_user_limit_reached),
                    color = LocalColors.current.error,
                    style = LocalTypography.current.subtitle2,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                )
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = stringResource(R.string.business_to_business_contact_account_features),
                    color = LocalColors.current.background,
                    style = LocalTypography.current.body,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                )
                Spacer(modifier = Modifier.size(24.dp))
                // This is the third way to close the dialog. Like the other two, it only resets
                // showDialog, so a later Nothing emission can open the dialog again.
                AccentButton(
                    text = stringResource(R.string.business_to_business_got_it),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    onClick = { showDialog = false }
                )
                Spacer(modifier = Modifier.size(24.dp))
            }
        }
    }
}
