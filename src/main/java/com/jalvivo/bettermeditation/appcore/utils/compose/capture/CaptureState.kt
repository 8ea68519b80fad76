package com.jalvivo.bettermeditation.appcore.utils.compose.capture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Holds [CaptureEventHolder] in composition.
 */
@Composable
fun rememberCaptureEvents() = remember { CaptureEventHolder() }
