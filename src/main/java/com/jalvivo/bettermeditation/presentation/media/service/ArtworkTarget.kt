/*
 * Glide target that completes a Single with the loaded bitmap and logs each outcome. A failed load
 * also calls onSuccess, with a null bitmap, so this Single never signals an error and downstream
 * code sees a missing image instead.
 */
package com.jalvivo.bettermeditation.presentation.media.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.SingleEmitter
import logging.AppLogger

class ArtworkTarget(
    private val emitter: SingleEmitter<NotificationArtworkData>
) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        AppLogger.log("Resource loaded successfully")
        emitter.onSuccess(NotificationArtworkData(resource))
    }

    override fun onLoadFailed(drawable: Drawable?) {
        AppLogger.log("Resource loading failed")
        emitter.onSuccess(NotificationArtworkData(null))
    }
}
