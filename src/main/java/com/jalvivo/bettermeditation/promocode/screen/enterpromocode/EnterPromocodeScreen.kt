/*
 * Renders the promo-code entry screen in Compose from the view model's UI state.
 * EnterPromocodeScreen draws content and back handling only for the Loaded state, and fires the
 * state's screen-view callback once. EnterPromocodeContent keeps the typed code in local state and
 * submits it through continueClicked, from both the keyboard Done action and the button. A
 * ValidationState.Error from the view model shows the error border and message. Typing clears them
 * until the next validation result arrives.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.base.theme.colors
import com.jalvivo.bettermeditation.appcore.base.theme.typography
import com.jalvivo.bettermeditation.appcore.utils.compose.applyDefaultGradientBackground
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.AccentButton
import com.jalvivo.bettermeditation.appcore.utils.compose.composition.onClick
import kotlinx.coroutines.delay

@Composable
fun EnterPromocodeScreen(viewModel: EnterPromocodeViewModel = viewModel()) {
    // Any state other than Loaded renders nothing and registers no back handler, so system back
    // falls through to the enclosing handler.
    val stateValue = viewModel.uiState

    when (val state = stateValue) {
        is EnterPromocodeState.Loaded -> {
            EnterPromocodeContent(state)
            BackHandler(onBack = state.backClicked.onClick())
        }
        else -> {}
    }

    // The callback is read on every composition. LaunchedEffect(Unit) runs only on first
    // composition, so it fires once per entry into composition, with the callback captured at that
    // time.
    val screenViewed = stateValue.state.onClick()
    LaunchedEffect(Unit) { screenViewed() }
}

@Composable
internal fun EnterPromocodeContent(state: EnterPromocodeState.Loaded) {
    val validationState = state.validationState
    // Keying remember on validationState recomputes the flag each time a new validation result
    // arrives. It is true only for an Error whose error is not NoError. Typing sets it to false
    // locally until the next result.
    var showError by remember(validationState) {
        mutableStateOf(
            value = validationState is ValidationState.Error &&
                validationState.error !is PromocodeError2.NoError
        )
    }
    // Fades the field border to the error color over 600 ms while an error is shown, and back to
    // transparent when it is cleared.
    val errorColor by animateColorAsState(
        targetValue = if (showError) LocalColors.current.onError else Color.Transparent,
        animationSpec = tween(durationMillis = 600),
    )

    val focusRequester = remember { FocusRequester() }
    val keyBoard = LocalSoftwareKeyboardController.current

    // Plain remember keeps the text across recompositions and validation changes, but not across
    // configuration changes.
    val promoCode = remember { mutableStateOf(value = "") }
    // Rebuilt on each recomposition with the current text, so both the Done action and the button
    // submit what is in the field now.
    val onContinueClick = state.continueClicked.onClick(promoCode.value)

    // Waits 100 ms after first composition, then focuses the field and opens the soft keyboard.
    // When no keyboard controller is available, only focus is requested.
    LaunchedEffect(Unit) {
        delay(timeMillis = 100)
        focusRequester.requestFocus()
        keyBoard?.show()
    }

    // imePadding lifts the whole column, and with it the bottom button, above the open keyboard.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .applyDefaultGradientBackground()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The 56 dp end padding equals the 16 dp start padding plus the 40 dp back button. The
        // weighted title is therefore centred on the full width rather than on the space right of
        // the icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .height(height = 56.dp)
                .padding(start = 16.dp, end = 56.dp),
        ) {
            IconButton(
                onClick = state.backClicked.onClick(),
                modifier = Modifier
                    .size(40.dp)
                    .align(Alignment.CenterVertically)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.CenterVertically),
                    tint = LocalColors.current.surface
                )
            }
            Text(
                text = stringResource(R.string.enter_promo_code_label),
                modifier = Modifier
                    .weight(1f, true)
                    .align(Alignment.CenterVertically),
                color = colors.error,
                textAlign = TextAlign.Center,
                style = typography.bodyAccent,
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        TextField(
            value = promoCode.value,
            onValueChange = {
                showError = false
                promoCode.value = it
            },
            modifier = Modifier
                .focusRequester(focusRequester)
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .border(1.dp, errorColor, RoundedCornerShape(16.dp)),
            textStyle = typography.subheadMedium,
            placeholder = { placeholderText() },
            isError = showError,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(
                onDone = { onContinueClick() }
            ),
            singleLine = true,
            maxLines = 1,
            shape = RoundedCornerShape(16.dp),
            colors = TextFieldDefaults.textFieldColors(
                textColor = colors.error,
                backgroundColor = colors.error.copy(alpha = 0.1f),
                cursorColor = colors.error,
                errorCursorColor = colors.error,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent,
                placeholderColor = colors.onSurface
            )
        )
        Spacer(modifier = Modifier.size(8.dp))
        AnimatedVisibility(
            visible = showError,
            modifier = Modifier.padding(horizontal = 16.dp),
            enter = fadeIn(tween(600)),
            exit = fadeOut(tween(600))
        ) {
            // The condition is checked again here so the smart cast exposes error.message. If the
            // state stops being an Error while the fade-out runs, the text vanishes instead of
            // fading.
            if (state.validationState is ValidationState.Error &&
                state.validationState.error !is PromocodeError2.NoError
            ) {
                Text(
                    text = state.validationState.error.message,
                    color = LocalColors.current.onError,
                    style = LocalTypography.current.subheadMedium,
                )
            }
        }
        // Takes all leftover height, pinning the button to the bottom of the column.
        Spacer(modifier = Modifier.weight(1f))
        AccentButton(
            text = stringResource(R.string.enter_promo_code_continue),
            modifier = Modifier
                .padding(16.dp)
                .navigationBarsPadding(),
            enabled = promoCode.value.length in 5..50 && !showError,
            isLoading = state.validationState is ValidationState.Pending,
            onClick = onContinueClick,
        )
    }
}
