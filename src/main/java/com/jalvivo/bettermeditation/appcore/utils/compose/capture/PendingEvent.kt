package com.jalvivo.bettermeditation.appcore.utils.compose.capture

import android.graphics.Bitmap

/**
 * A capture that was asked for and not taken yet: the bitmap is drawn in [config].
 */
data class PendingEvent(val config: Bitmap.Config)
