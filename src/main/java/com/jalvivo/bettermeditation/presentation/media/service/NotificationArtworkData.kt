/*
 * Holds the notification artwork; bitmap is null when there is no image URL or the load failed.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.graphics.Bitmap

data class NotificationArtworkData(val bitmap: Bitmap? = null)
