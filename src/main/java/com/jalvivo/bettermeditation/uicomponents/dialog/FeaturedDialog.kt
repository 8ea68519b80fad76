/*
 * Shows a bottom sheet over a dark scrim, with a close icon, a title, a description, an image and
 * one action button. Both the close icon and the button first call their own callback and then
 * animate the sheet shut in a coroutine. onDismiss fires later, once the sheet settles at Hidden,
 * through a disposable effect that exists only while the sheet is not hidden. The caller controls
 * visibility through bottomSheetState, which starts Hidden by default. Nothing in this code ever
 * opens the sheet.
 */
package com.jalvivo.bettermeditation.uicomponents.dialog

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.component.button.AccentButton
import kotlinx.coroutines.launch

/**
 * The sheet appears only after bottomSheetState leaves Hidden. A caller that wants it open must
 * therefore pass in a state it can show itself, because the default state is created here and is
 * only ever hidden.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FeaturedDialog(
    bottomSheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden),
    title: String,
    description: String,
    button: String,
    @DrawableRes image: Int,
    onButtonClick: () -> Unit = {},
    onCloseClick: () -> Unit = {},
    onDismiss: () -> Unit = {}
) {
    // The scope is tied to this composition and runs the suspending hide() calls from the click
    // handlers.
    val scope = rememberCoroutineScope()
    // The effect lives only while the sheet is not Hidden. When the sheet settles hidden, this
    // branch drops out of composition and onDispose runs onDismiss, so closing by the icon, by the
    // button or by a swipe all end there. It also runs if FeaturedDialog leaves composition while
    // the sheet is showing.
    if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        DisposableEffect(Unit) {
            onDispose {
                onDismiss()
            }
        }
    }
    // The sheet background is transparent with no elevation, so the rounded Column supplies the
    // visible shape and colour. The scrim dims the rest of the screen with black at 0.7 alpha, and
    // the main content is the empty FeaturedDialogLambda.
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .background(
                        color = LocalColors.current.secondary,
                        shape = RoundedCornerShape(
                            topStart = 24.dp,
                            topEnd = 24.dp
                        )
                    )
            ) {
                Spacer(modifier = Modifier.height(6.dp))
                // A small rounded bar, 39 by 4 dp, centred at the top of the sheet as a handle.
                Box(
                    modifier = Modifier
                        .background(
                            color = Color(0xFF1F273D),
                            shape = RoundedCornerShape(3.dp)
                        )
                        .align(Alignment.CenterHorizontally)
                        .size(
                            width = 39.dp,
                            height = 4.dp
                        )
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Taking 16 dp of side padding and 12 dp of vertical padding from the 64 by 56 dp
                // box leaves a 32 by 32 dp area. The clip and clickable modifiers come after the
                // padding, so only that inner area takes taps and its ripple is rounded.
                Image(
                    painter = painterResource(id = R.drawable.ic_button_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(
                            width = 64.dp,
                            height = 56.dp
                        )
                        .padding(
                            horizontal = 16.dp,
                            vertical = 12.dp
                        )
                        .clip(RoundedCornerShape(16.dp))
                        .clickable {
                            onCloseClick()
                            // onCloseClick runs before the hide animation starts. onDismiss
                            // follows later, when the sheet reaches Hidden and the effect above is
                            // disposed.
                            scope.launch {
                                bottomSheetState.hide()
                            }
                        }
                        .align(Alignment.End)
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = LocalColors.current.error,
                    style = LocalTypography.current.subtitle2,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = LocalColors.current.background,
                    style = LocalTypography.current.body,
                    textAlign = TextAlign.Center
                )
                // The image fills the width minus 32 dp of padding and keeps its aspect ratio, so
                // its height follows the drawable.
                Image(
                    painter = painterResource(id = image),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    contentScale = ContentScale.FillWidth
                )
                // The order matches the close icon: the callback runs first, then the sheet hides,
                // and onDismiss runs after it settles.
                AccentButton(
                    text = button,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    onClick = {
                        onButtonClick()
                        scope.launch {
                            bottomSheetState.hide()
                        }
                    }
                )
                // Leaves 80 dp under the button plus the navigation bar inset, so the button stays
                // clear of the system bar.
                Spacer(modifier = Modifier.padding(top = 80.dp).navigationBarsPadding())
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = bottomSheetState,
        sheetElevation = 0.dp,
        sheetBackgroundColor = Color.Transparent,
        scrimColor = Color.Black.copy(alpha = 0.7f),
        content = FeaturedDialogLambda,
    )
}

/**
 * A single top-level instance, so every caller shares the same lambda rather than building one per
 * composition. It draws nothing: the sheet overlays no content of its own.
 */
internal val FeaturedDialogLambda: @Composable () -> Unit = {}
