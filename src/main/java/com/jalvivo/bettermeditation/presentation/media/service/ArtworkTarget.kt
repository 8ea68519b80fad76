package com.jalvivo.bettermeditation.presentation.media.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import io.reactivex.SingleEmitter

class ArtworkTarget(
    private val emitter: SingleEmitter<NotificationArtworkData>
) : j5.f_2<Bitmap>() {
    /**
     * Success and failure both call onSuccess, so consumers get null artwork instead of an error.
     */
    override fun g(resource: Bitmap, transition: k5.d_2<in Bitmap>?) {
        uv.a_2.a.a("Resource loaded successfully")
        emitter.onSuccess(NotificationArtworkData(resource))
    }

    override fun h(drawable: Drawable?) {
        uv.a_2.a.a("Resource loading failed")
        emitter.onSuccess(NotificationArtworkData(null))
    }
}
