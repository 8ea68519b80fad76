package com.jalvivo.bettermeditation.presentation.media.service

import android.net.Uri
import android.os.Bundle
import com.jalvivo.bettermeditation.presentation.media.model.mapper.AudioSourceMapper
import com.google.android.exoplayer2.n2_2

/**
 * Session callback in which only the media-id request does work. The other handlers log or ignore.
 */
class MediaSessionCallback(
    private val mapper: AudioSourceMapper,
    private val playbackControllerDelegate: AudioSourceLoader,
) : zh.a_2.e_2 {

    override fun l(player: n2_2, command: String) {
        uv.a_2.a.a("onCommand $command")
    }

    override fun C0(extra: Bundle?, mediaId: String) {
        // A request without extras is ignored, because the content is rebuilt from the bundle
        // together with the media id.
        extra?.let { bundle ->
            val audioSourceData = mapper.fromBundle(bundle, mediaId)
            playbackControllerDelegate.loadSource(audioSourceData)
        }
    }

    override fun W(query: String) {
    }

    override fun h0(uri: Uri) {
    }

    override fun j0() {

    }

    override fun n0() {
    }
}
