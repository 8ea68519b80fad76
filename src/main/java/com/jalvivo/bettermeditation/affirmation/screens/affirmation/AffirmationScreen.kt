/*
 * Shows a full-screen affirmation over a dimmed background image, with back and share controls on
 * top, and turns the image and text into a cached bitmap when a screenshot is requested.
 * AffirmationScreen reads the state once per composition and draws only the Success variant. The
 * Capturable block holds just the background and text, so the controls lie outside the captured
 * area and also fade out while isScreenShot is true. A LaunchedEffect triggers the capture, and
 * onBitmapCaptured receives the string form of what saveImageToCache returns.
 * AffirmationScreenContent reports its bounds so the share button can sit just below it.
 */
package com.jalvivo.bettermeditation.affirmation.screens.affirmation

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.capture.Capturable
import com.jalvivo.bettermeditation.appcore.utils.compose.capture.rememberCaptureController
import imagecache.saveImageToCache
import kotlinx.coroutines.delay
import affirmation.Affirmation
import kotlin.math.roundToInt

/**
 * Callers own the state. Setting isScreenShot to true starts a capture, and onBitmapCaptured is
 * how the saved result comes back to them.
 */
@Composable
fun AffirmationScreen(
    state: State<AffirmationState>,
    onShareClick: () -> Unit = {},
    onBackButtonClicked: () -> Unit,
    onBitmapCaptured: (String) -> Unit = {},
) {
    // Starts as an empty rect at zero, so until the first layout pass the share button has no
    // vertical offset and sits at the top.
    var offsetHeight by remember { mutableStateOf(Rect(0f, 0f, 0f, 0f)) }
    val context = LocalContext.current
    val captureController = rememberCaptureController()
    val viewState = state.value
    // Any state other than Success composes nothing at all.
    if (viewState is AffirmationState.Success) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Only the content of this block ends up in the bitmap. The second callback argument
            // is ignored, and a null bitmap is dropped, so onBitmapCaptured is not called in that
            // case.
            Capturable(
                captureController,
                onCaptured = { imageBitmap, _ ->
                    if (imageBitmap != null) {
                        // The Compose bitmap is converted because saveImageToCache takes an
                        // Android Bitmap through the context.
                        val bitmap = imageBitmap.asAndroidBitmap()
                        onBitmapCaptured(context.saveImageToCache(bitmap).toString())
                    }
                }
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The background modifier comes before alpha, so black stays opaque and only
                    // the image is drawn at 75%, which darkens it. Crop fills the screen without
                    // distortion by trimming the edges.
                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(viewState.backgroundImage)
                                .crossfade(true)
                                .build()
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black)
                            .alpha(0.75f),
                        contentScale = ContentScale.Crop,
                    )
                    // onGloballyPositioned runs after each layout, so offsetHeight follows the
                    // text block when its line count or style changes its height.
                    AffirmationScreenContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .onGloballyPositioned { coordinates ->
                                offsetHeight = coordinates.boundsInParent()
                            },
                        affirmation = viewState.affirmation
                    )
                }
            }

            // The controls are visible only while isScreenShot is false, and they fade in and out.
            AnimatedVisibility(
                visible = !viewState.isScreenShot,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Box(modifier = Modifier.fillMaxSize()) {
                    // From a notification the back button moves to the top end and turns white.
                    // Otherwise it sits at the top start in black.
                    val glassEnabled = viewState.isFromNotification
                    BackButton(
                        glassEnabled,
                        Modifier
                            .align(if (glassEnabled) Alignment.TopEnd else Alignment.TopStart)
                            .padding(horizontal = 12.dp, vertical = 4.dp)
                            .statusBarsPadding(),
                        onBackButtonClicked
                    )
                    // The offset lambda reads offsetHeight during placement, so the button moves
                    // to the content's bottom edge in pixels, then down another 24 dp. Example: a
                    // bottom of 1200 px puts the button's top at 1200 px plus 24 dp.
                    ShareButton(
                        Modifier
                            .wrapContentSize()
                            .offset { IntOffset(0, offsetHeight.bottom.roundToInt()) }
                            .align(Alignment.TopCenter)
                            .padding(top = 24.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        onShareClick
                    )
                }
            }
        }

        // Captures the screen shortly after sharing starts
        LaunchedEffect(viewState.isScreenShot) {
            if (viewState.isScreenShot) {
                // The wait runs only when isScreenShot turns true. LaunchedEffect restarts whenever
                // isScreenShot changes, so turning sharing off within 400 ms cancels the pending
                // capture.
                delay(400L)
                // RGB_565 stores no alpha channel and uses two bytes per pixel.
                captureController.capture(Bitmap.Config.RGB_565)
            }
        }
    }
}

/**
 * The content is a vertical stack of a quote icon, the title and a logo, centred and 40 dp apart.
 * The caller's modifier decides its width and position.
 */
@Composable
fun AffirmationScreenContent(
    modifier: Modifier = Modifier,
    affirmation: Affirmation,
) {
    // This first guess counts only explicit line breaks: "a\nb" gives 2. onTextLayout then
    // replaces it with the wrapped line count. The value is reset when the affirmation
    // changes to another title, and the next layout overwrites it.
    var lineCount by remember(affirmation.title) {
        mutableStateOf(affirmation.title.split("\n").size)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_quotes),
            contentDescription = null,
        )

        // Up to 3 lines use the large style and more lines use the medium one. Only a layout
        // in the large style updates lineCount, so the medium style's wrap cannot switch back.
        val textStyle =
            if (lineCount <= 3) {
                LocalAppTypography.current.largeTitle1
            } else {
                LocalAppTypography.current.title1Medium
            }

        // Example: a title that wraps to 5 lines in the large style sets lineCount to 5. The text
        // then recomposes in the medium style, and later layouts leave lineCount at 5.
        Text(
            text = affirmation.title,
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            onTextLayout = {
                if (lineCount <= 3) lineCount = it.lineCount
            },
            style = textStyle,
        )

        Image(
            painter = painterResource(id = R.drawable.ic_bottom_logo),
            contentDescription = null,
        )
    }
}

/**
 * glassEnabled controls only the icon tint here. Placement comes entirely from the modifier the
 * caller passes.
 */
@Composable
fun BackButton(
    glassEnabled: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The icon is white when glassEnabled is true and black otherwise. The content description is
    // a fixed string.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        content = {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "Back Key",
                tint = if (glassEnabled) Color.White else Color.Black,
            )
        }
    )
}

@Composable
fun ShareButton(modifier: Modifier, onClick: () -> Unit) {
    // The first four elevation values are set to zero, and the fill is 70% black. The rounded
    // shape comes from the caller's clip modifier.
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Black.copy(alpha = 0.7f),
            contentColor = LocalAppColors.current.textPrimary,
        ),
        contentPadding = PaddingValues(24.dp, 12.dp, 24.dp, 12.dp),
    ) {
        Text(text = "Share")
    }
}
