/*
 * Shows a full-screen rainbow web view tinted with the current preset's colour, with a back button
 * in the top-left corner. The preset is read from the view model's state each time the screen
 * composes. The back button goes through the activity's back-press dispatcher, so it takes the
 * same route as the system back gesture.
 */
package com.jalvivo.bettermeditation.rainbowzen.screen

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.webview.RainbowZenWebView

/**
 * The RainbowZen screen: the rainbow view in the colour of the chosen preset, with a back button
 * over it.
 */
@Composable
internal fun RainbowZenScreen(viewModel: RainbowZenViewModel = viewModel()) {
    val preset = viewModel.viewState.value.preset
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Box(modifier = Modifier.fillMaxSize()) {
        // The view is built once by the factory. The update block then sets its background from
        // the preset that this composition captured. A preset missing from the map makes getValue
        // throw.
        AndroidView(
            factory = { context -> RainbowZenWebView(context) },
            update = { view -> view.setBackgroundColor(PRESET_COLORS.getValue(preset)) },
            modifier = Modifier.fillMaxSize(),
        )
        // When no back-press dispatcher owner is present, backDispatcher is null and a click does
        // nothing.
        IconButton(
            onClick = { backDispatcher?.onBackPressed() },
            modifier = Modifier.align(Alignment.TopStart).padding(8.dp),
            content = ComposableSingletons.RainbowZenScreenKt.backIconLambda,
        )
    }
}

/**
 * The literals are too large for Int, so they are Long values, and toInt keeps their low 32 bits
 * as the colour int.
 */
private val PRESET_COLORS = mapOf(
    RainbowZenPreset.LOW to 0xFF81D4FA.toInt(),
    RainbowZenPreset.MEDIUM to 0xFFCE93D8.toInt(),
    RainbowZenPreset.HIGH to 0xFFFFAB91.toInt(),
)
