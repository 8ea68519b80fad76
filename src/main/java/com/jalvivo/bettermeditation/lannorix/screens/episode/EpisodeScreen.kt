/*
 * Renders an episode as Compose UI from one EpisodeState2 value: an intro with a looping sky
 * animation that ends itself after three seconds, then full-screen text, question or quote stories
 * over a network image with a blurhash placeholder. MainContent cross-fades between whole states
 * and records in a shared flag whether the change was a long one, which StoryContent reads to
 * delay each story's enter animation. Each story's AnimateOnStartContainer reports through a
 * shared MutableState whether its entrance is still playing, and the swipe container receives that
 * flag with the allowed directions. Swipes, back, close, image errors and the intro timer only
 * invoke action callbacks carried by the state.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DismissDirection
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import blurhash.BlurHashDecoder
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.AppTheme
import com.jalvivo.bettermeditation.appcore.base.theme.LocalColors
import com.jalvivo.bettermeditation.appcore.base.theme.LocalTypography
import com.jalvivo.bettermeditation.appcore.utils.compose.applyDefaultGradientBackground
import com.jalvivo.bettermeditation.appcore.utils.compose.capture.Capturable
import com.jalvivo.bettermeditation.appcore.utils.compose.capture.rememberCaptureController
import com.jalvivo.bettermeditation.lannorix.screens.episode.composable.ShadingStoryContainer
import com.jalvivo.bettermeditation.lannorix.screens.episode.composable.StoryProgressIndicator
import com.jalvivo.bettermeditation.lannorix.screens.episode.composable.SwipeableStoryContainer
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.statusBarsPadding
import java.util.regex.Pattern
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import app.redux.action.HomeAction
import effect.SyvoTiaEffect

/**
 * Anchored with ^, so it matches only at the very start of the input; [\s\S] lets the tagged text
 * span line breaks, and the lazy +? stops at the first closing tag, so "<u>a</u> and <u>b</u>"
 * gives group 1 "a".
 */
val underlinePattern: Pattern = "^<u>([\\s\\S]+?)</u>".toPattern()

/**
 * Same shape as underlinePattern but with a <c> tag; at least one character is required between
 * the tags, so "<c></c>" does not match.
 */
val colorPattern: Pattern = "^<c>([\\s\\S]+?)</c>".toPattern()

val textPattern: Pattern =
    "^[\\s\\S]+?(?=[^0-9A-Za-z\\s\\u00c0-\\uffff]|\\n| {2,}\\n|\\w+:\\S|$)".toPattern()

// Shows the content with the given enter transition as soon as it enters the composition.
@Composable
fun AnimateOnStartContainer(
    transition: EnterTransition = slideInHorizontally(tween(700, 300)) { it },
    isAnimationRunning: MutableState<Boolean>? = null,
    content: @Composable () -> Unit
) {
    // remember keeps the transition state across recompositions, so the entrance plays once per
    // entry into the composition; starting at false with target true makes AnimatedVisibility run
    // the enter transition instead of showing the content at once.
    val visibilityState = remember { MutableTransitionState(false).apply { targetState = true } }

    // Keyed on isIdle, the effect reruns each time idleness flips: isIdle is false while current
    // and target differ, so the flag turns true as the entrance starts and false once it settles.
    // A null flag means nothing is reported.
    LaunchedEffect(visibilityState.isIdle) {
        isAnimationRunning?.value = !visibilityState.isIdle
    }

    // The target is never set back to false here, so only the enter transition ever plays.
    AnimatedVisibility(
        visibleState = visibilityState,
        enter = transition
    ) {
        content()
    }
}

/**
 * The toolbar is the later child of the Box, so it is drawn above the stories and receives touches
 * first where they overlap.
 */
@Composable
fun EpisodeContent(state: EpisodeState2) {
    Box(modifier = Modifier.background(color = LocalColors.current.background, shape = RectangleShape)) {
        MainContent(state)
        Toolbar(state)
    }
}

/**
 * AppTheme supplies the LocalColors and LocalTypography read below, and ProvideWindowInsets
 * supplies the insets that statusBarsPadding in Toolbar needs.
 */
@Composable
internal fun EpisodeScreen(viewModel: SyvoTiaEpisodeViewModel = viewModel()) {
    AppTheme {
        ProvideWindowInsets {
            // The value uiState holds at recomposition is passed down; MainContent animates
            // whenever it differs from the previous one.
            val state = viewModel.uiState
            EpisodeContent(state)
            // As EpisodeScreenContent does: the store's next state brings the episode's story to the view model.
            LaunchedEffect(Unit) { viewModel.stateMachine.dispatch(HomeAction.ScreenLeftAction) }
        }
    }
}

/**
 * Intro screen: a looping sky animation behind a centred one-line title and a description of up to
 * three lines, both ellipsized.
 */
@Composable
fun IntroContent(
    state: EpisodeState2.Intro,
) {
    // The composition loads asynchronously and is null until the asset is parsed, so the animation
    // draws nothing at first.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("sky.json"))

    // Keyed on Unit, so recomposition does not restart the timer; if the intro leaves the
    // composition within three seconds the coroutine is cancelled and endCallback is not invoked,
    // and re-entering starts a fresh 3000 ms wait.
    LaunchedEffect(key1 = Unit) {
        delay(3000)
        state.endCallback.action.invoke()
    }

    Box(
        modifier = Modifier.fillMaxSize().applyDefaultGradientBackground()
    ) {
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            iterations = LottieConstants.IterateForever
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center
        ) {

            Text(
                text = state.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                style = LocalTypography.current.footnote,
                color = LocalColors.current.primary.copy(alpha = .8f),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(modifier = Modifier.size(16.dp))

            Text(
                text = state.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                style = LocalTypography.current.subtitle2,
                color = LocalColors.current.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}

/**
 * Animates between whole EpisodeState2 values with fades whose delays depend on which kind of
 * state is left and entered, and shares through longAnimation whether the change counted as long.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun MainContent(
    state: EpisodeState2,
) {
    // Written inside transitionSpec and read by StoryContent; true when leaving the intro for a
    // story screen or when leaving a quote, and then the story's enter animation waits 1300 ms
    // instead of 300 ms.
    val longAnimation = remember { mutableStateOf(false) }

    // Any new target unequal to the previous one starts a transition, including a change between
    // two story screens, so the whole story area cross-fades on each step.
    AnimatedContent(
        targetState = state,
        transitionSpec = {

            val slow = tween<Float>(1000, easing = LinearEasing)
            val fast = tween<Float>(1000, 1000, LinearEasing)

            longAnimation.value =
                (initialState is EpisodeState2.Intro && targetState is EpisodeState2.Screen) || (initialState is EpisodeState2.Screen.Quote)

            val durations = when {
                (initialState is EpisodeState2.Idle && targetState is EpisodeState2.Intro) -> {
                    // Idle to intro: both tweens carry a 1000 ms delay, so nothing changes for a
                    // second and then both fades run together from 1000 to 2000 ms.
                    fast to fast
                }
                (initialState is EpisodeState2.Intro && targetState is EpisodeState2.Screen)
                        || (initialState is EpisodeState2.Screen.Quote) -> {
                    // The outgoing content fades out at once while the incoming one waits 1000 ms,
                    // so they hand over in sequence: fade-out 0 to 1000 ms, fade-in 1000 to 2000
                    // ms. For intro to a text screen the text's slide, delayed 1300 ms, then ends
                    // at 2000 ms together with the fade.
                    fast to slow
                }
                else -> {
                    // Every other pair cross-fades with no delay, both fades running over the same
                    // 1000 ms.
                    slow to slow
                }
            }
            fadeIn(durations.first) with fadeOut(durations.second)
        }
    ) { currentState ->
        when (currentState) {
            // Idle draws nothing, so on the Idle to intro change only the intro fades in.
            EpisodeState2.Idle -> Unit
            is EpisodeState2.Intro -> {
                IntroContent(currentState)
            }
            is EpisodeState2.Screen -> {
                // longAnimation is read as a plain Boolean, so the value current when this content
                // composes is the one its enter transition uses.
                StoryContent(currentState, longAnimation.value)
            }
            else -> Unit
        }
    }
}

/**
 * QuestionContent gets backgroundAlpha as a MutableState, and whatever it writes there recomposes
 * the shading container drawn behind it, starting from 0.
 */
@Composable
fun QuestionStory(
    state: EpisodeState2.Screen.Question,
    enterTransition: EnterTransition,
    isAnimationRunning: MutableState<Boolean>
) {
    val backgroundAlpha = remember {
        mutableStateOf(0f)
    }

    ShadingStoryContainer(backgroundAlpha.value) {
        AnimateOnStartContainer(
            transition = enterTransition,
            isAnimationRunning = isAnimationRunning,
            content = {
                QuestionContent(state, backgroundAlpha)
            }
        )
    }
}

/**
 * Drawn outside the swipe container; when the view model emits the Dismiss effect a capture is
 * requested through the controller, and Capturable hands the result to QuoteStoryShareCallback
 * built from the context and this state.
 */
@Composable
fun QuoteStory(
    state: EpisodeState2.Screen.Quote,
    enterTransition: EnterTransition,
    isAnimationRunning: MutableState<Boolean>
) {
    AnimateOnStartContainer(
        transition = enterTransition,
        isAnimationRunning = isAnimationRunning,
        content = {
            val composition by rememberLottieComposition(LottieCompositionSpec.Asset("sky.json"))

            val events = rememberCaptureController()

            val context = LocalContext.current

            val model = viewModel<SyvoTiaEpisodeViewModel>()

            var captured by remember {
                // Passed into QuoteContent; set to true just before each capture is requested.
                mutableStateOf(false)
            }

            Capturable(controller = events, onCaptured = QuoteStoryShareCallback(context, state)) {
                QuoteContent(composition, state, captured)
            }

            LaunchedEffect(key1 = Unit) {
                // Only SyvoTiaEffect.Dismiss passes the filter, and each emission sets captured
                // and requests a capture, so several emissions lead to several captures. The
                // collector runs until this content leaves the composition; the view model is
                // looked up by type from the current ViewModelStoreOwner.
                model.uiStateFlow.filter { it == SyvoTiaEffect.Dismiss }.collect {
                    captured = true
                    events.capture()
                }
            }
        }
    )
}

/**
 * A cropped full-screen image with a blurhash placeholder, the story chosen by the state's subtype
 * with its own enter transition, and a back handler.
 */
@Composable
fun StoryContent(
    state: EpisodeState2.Screen,
    longAnimation: Boolean
) {
    Box {
        val context = LocalContext.current

        // Keyed on placeholder, so decoding reruns only when the hash string changes; the
        // derivedStateOf block reads no snapshot state, so it computes once per key. A null hash
        // gives a null placeholder.
        val imagePlaceholder = remember(state.placeholder) {
            derivedStateOf {
                state.placeholder?.let { blurHash ->
                    // Decodes the blurhash placeholder into an 18x32 bitmap.
                    val bitmap: Bitmap? = if (blurHash.length < 6) {
                        // Fewer than 6 characters cannot hold the size character, the max AC
                        // character and the four-character average colour.
                        null
                    } else {
                        // The first character is a base-83 size flag: value 21 gives numCompX = 21
                        // % 9 + 1 = 4 and numCompY = 21 / 9 + 1 = 3.
                        val numCompEnc = BlurHashDecoder.decode83(blurHash, 0, 1)
                        val numCompX = numCompEnc % 9 + 1
                        val numCompY = numCompEnc / 9 + 1
                        // The length must be 1 size, 1 max AC and 4 average-colour characters plus
                        // 2 for each of the other numCompX * numCompY - 1 components; for 4 by 3
                        // that is 6 + 22 = 28.
                        if (blurHash.length != numCompX * 2 * numCompY + 4) {
                            null
                        } else {
                            // Scale for every non-average component: value 0 gives 1/166, value 82
                            // gives 83/166 = 0.5.
                            val maxAc = (BlurHashDecoder.decode83(blurHash, 1, 2) + 1) / 166f
                            // One linear-RGB triple per component in row-major order at index j *
                            // numCompX + i, the same index the pixel loop reads.
                            val colors = Array(numCompX * numCompY) { i ->
                                if (i == 0) {
                                    // Characters 2 to 5 hold the average colour as 24-bit sRGB,
                                    // split into 8-bit channels and converted to linear light.
                                    val colorEnc = BlurHashDecoder.decode83(blurHash, 2, 6)
                                    floatArrayOf(
                                        BlurHashDecoder.srgbToLinear(colorEnc shr 16),
                                        BlurHashDecoder.srgbToLinear((colorEnc shr 8) and 255),
                                        BlurHashDecoder.srgbToLinear(colorEnc and 255)
                                    )
                                } else {
                                    // Component i takes the two characters from index i * 2 + 4,
                                    // so i = 1 starts at 6, right after the average colour.
                                    val from = i * 2 + 4
                                    val colorEnc = BlurHashDecoder.decode83(blurHash, from, from + 2)
                                    // The factor 1f is a fixed contrast of one, so the scale is
                                    // exactly maxAc.
                                    val maxAcTimesPunch = 1f * maxAc
                                    // Three base-19 digits, one per channel, each 0 to 18: 1000
                                    // gives quantR 2, quantG 14 and quantB 12.
                                    val quantR = colorEnc / (19 * 19)
                                    val quantG = colorEnc / 19 % 19
                                    val quantB = colorEnc % 19
                                    // Each digit maps to -1..1 around 9, and the signed square
                                    // keeps the sign while shrinking small values: digit 2 gives
                                    // -7/9, squared to about -0.605, then times maxAc.
                                    val red = (quantR - 9) / 9f
                                    val green = (quantG - 9) / 9f
                                    val blue = (quantB - 9) / 9f
                                    floatArrayOf(
                                        red.pow(2f).withSign(red) * maxAcTimesPunch,
                                        green.pow(2f).withSign(green) * maxAcTimesPunch,
                                        blue.pow(2f).withSign(blue) * maxAcTimesPunch
                                    )
                                }
                            }
                            // Pixels in row-major order, 18 columns by 32 rows, so pixel (x, y)
                            // sits at y * 18 + x.
                            val imageArray = IntArray(18 * 32)
                            // Cosine tables live in BlurHashDecoder across decodes, keyed by
                            // component count times width or height; a missing table is allocated
                            // and stored first, then filled inside the pixel loop.
                            val calculateCosX = !BlurHashDecoder.cacheCosinesX.containsKey(numCompX * 18)
                            val cosinesX = if (calculateCosX) {
                                DoubleArray(numCompX * 18).also { BlurHashDecoder.cacheCosinesX[numCompX * 18] = it }
                            } else {
                                BlurHashDecoder.cacheCosinesX[numCompX * 18]!!
                            }
                            val calculateCosY = !BlurHashDecoder.cacheCosinesY.containsKey(numCompY * 32)
                            val cosinesY = if (calculateCosY) {
                                DoubleArray(numCompY * 32).also { BlurHashDecoder.cacheCosinesY[numCompY * 32] = it }
                            } else {
                                BlurHashDecoder.cacheCosinesY[numCompY * 32]!!
                            }
                            // Each pixel sums every component weighted by cos(pi * x * i / 18) *
                            // cos(pi * y * j / 32); for the average colour, i = j = 0, the weight
                            // is 1 everywhere.
                            for (y in 0 until 32) {
                                for (x in 0 until 18) {
                                    var red = 0f
                                    var green = 0f
                                    var blue = 0f
                                    for (j in 0 until numCompY) {
                                        for (i in 0 until numCompX) {
                                            // During a first decode each table entry is written by
                                            // every pixel that uses it, always with the same
                                            // value; later decodes with the same counts only read.
                                            if (calculateCosX) {
                                                cosinesX[numCompX * x + i] = cos(x * PI * i / 18)
                                            }
                                            val cosX = cosinesX[numCompX * x + i]
                                            if (calculateCosY) {
                                                cosinesY[numCompY * y + j] = cos(y * PI * j / 32)
                                            }
                                            val basis = (cosinesY[numCompY * y + j] * cosX).toFloat()
                                            val color = colors[j * numCompX + i]
                                            red += color[0] * basis
                                            green += color[1] * basis
                                            blue += color[2] * basis
                                        }
                                    }
                                    // The sums go back to sRGB per channel and are packed as an
                                    // opaque colour.
                                    imageArray[y * 18 + x] = Color.rgb(
                                        BlurHashDecoder.linearToSrgb(red),
                                        BlurHashDecoder.linearToSrgb(green),
                                        BlurHashDecoder.linearToSrgb(blue)
                                    )
                                }
                            }
                            Bitmap.createBitmap(imageArray, 18, 32, Bitmap.Config.ARGB_8888)
                        }
                    }
                    // Wrapped with the context's resources so Coil can show it as the placeholder
                    // drawable.
                    bitmap?.let { BitmapDrawable(context.resources, it) }
                }
            }
        }

        // Coil cross-fades from the placeholder to the loaded image over 300 ms; a load error
        // invokes imageLoadFailed when the state provides it.
        val request = ImageRequest.Builder(LocalContext.current).data(state.imageUrl)
            .crossfade(300)
            .listener(onError = { _, _ ->
                state.imageLoadFailed?.action?.invoke()
            })
            .placeholder(imagePlaceholder.value)
            .build()

        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // 100 dp in pixels for the current density, used as the starting x offset so text and
        // question stories slide in from 100 dp to the right.
        val startPadding = with(LocalDensity.current) { 100.dp.roundToPx() }

        // An expression without else, so it compiles only while Question, Text and Quote cover
        // every Screen subtype.
        val transition = when (state) {
            is EpisodeState2.Screen.Question,
            is EpisodeState2.Screen.Text -> {
                // Slide and fade share one timing: 700 ms after a 1300 ms delay following a long
                // state change, otherwise after 300 ms.
                slideInHorizontally(
                    animationSpec = tween(
                        durationMillis = 700,
                        delayMillis = if (longAnimation) 1300 else 300
                    ),
                    initialOffsetX = { startPadding }
                ) + fadeIn(
                    animationSpec = tween(
                        durationMillis = 700,
                        delayMillis = if (longAnimation) 1300 else 300
                    )
                )
            }
            is EpisodeState2.Screen.Quote -> {
                // Quotes only fade, in the second second of their entrance, the same timing as the
                // toolbar's fade-in.
                fadeIn(
                    animationSpec = tween(
                        durationMillis = 1000,
                        delayMillis = 1000
                    )
                )
            }
        }

        // Shared by whichever story is shown: its AnimateOnStartContainer writes it and the swipe
        // container receives its current value.
        val isAnimationRunning = remember { mutableStateOf(false) }

        // A right-to-left swipe requests the next story and a left-to-right swipe the previous
        // one; a null action makes that swipe invoke nothing.
        SwipeableStoryContainer(
            { direction ->
                when (direction) {
                    DismissDirection.EndToStart -> state.nextClicked?.action?.invoke()
                    DismissDirection.StartToEnd -> state.previousClicked?.action?.invoke()
                    else -> Unit
                }
            },
            isAnimationRunning.value,
            state.dismissDirections
        ) {
            // Quote screens render nothing here; they are composed after this container as the top
            // layer of the Box.
            when (state) {
                is EpisodeState2.Screen.Text -> TextStory(state, transition, isAnimationRunning)
                is EpisodeState2.Screen.Question -> QuestionStory(state, transition, isAnimationRunning)
                else -> Unit
            }
        }

        // The quote sits above the image and the empty swipe container, outside the swipe gesture.
        if (state is EpisodeState2.Screen.Quote) {
            QuoteStory(state, transition, isAnimationRunning)
        }
    }

    // While a story screen is composed, system back invokes backClicked, the same action as the
    // toolbar's close button.
    BackHandler {
        state.backClicked?.action?.invoke()
    }
}

/**
 * TextContent gets swipeProgress as a MutableState, and whatever it writes there sets the shading
 * drawn by the container, starting from 0.
 */
@Composable
fun TextStory(
    state: EpisodeState2.Screen.Text,
    enterTransition: EnterTransition,
    isAnimationRunning: MutableState<Boolean>
) {
    val swipeProgress = remember { mutableStateOf(0f) }

    ShadingStoryContainer(swipeProgress.value) {
        AnimateOnStartContainer(
            transition = enterTransition,
            isAnimationRunning = isAnimationRunning,
            content = {
                TextContent(state, swipeProgress)
            }
        )
    }
}

/**
 * Progress indicator and close button, shown only for story screens.
 */
@Composable
fun Toolbar(state: EpisodeState2) {
    if (state is EpisodeState2.Screen) {
        // This call keeps its position while one story screen replaces another, so its remembered
        // transition state survives and the delayed one-second fade plays only when a story screen
        // follows a non-story state.
        AnimateOnStartContainer(
            transition = fadeIn(tween(1000, 1000))
        ) {
            Box {
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .statusBarsPadding()
                        .align(Alignment.TopCenter)
                ) {
                    StoryProgressIndicator(state.storiesCount, state.position)
                    // A zero-size spacer padded 6 dp on every side, leaving a 12 dp gap.
                    Spacer(modifier = Modifier.padding(6.dp))
                    // 40 dp square with no content padding so the icon is centred, on dark grey at
                    // 60 percent alpha with no elevation.
                    Button(
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.End),
                        contentPadding = PaddingValues(0.dp),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = ComposeColor(0xFF303030).copy(alpha = 0.6f)
                        ),
                        onClick = { state.backClicked?.action?.invoke() }
                    ) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
        }
    }
}

/**
 * Logo and watermark string in a row, the text centred vertically against the 24 dp logo.
 */
@Composable
fun WaterMark(modifier: Modifier = Modifier) {
    Row(modifier) {
        Image(
            painter = painterResource(id = R.drawable.ic_lannorix_logo),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = stringResource(id = R.string.micro_education_watermark),
            style = LocalTypography.current.caption,
            color = LocalColors.current.primary
        )
    }
}

/**
 * Icon and label in the accent colour; padding comes after clickable, so the touch area includes
 * the 16 dp padding, and no press indication is drawn.
 */
@Composable
fun ShareButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.then(
            Modifier
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = onClick
                )
                .padding(16.dp)
        )
    ) {
        val drawable = painterResource(id = R.drawable.ic_lannorix_share)

        Image(
            painter = drawable,
            contentDescription = null,
            colorFilter = ColorFilter.tint(LocalColors.current.accent),
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            text = stringResource(R.string.lannorix_share),
            style = LocalTypography.current.footnote,
            color = LocalColors.current.accent
        )
    }
}
