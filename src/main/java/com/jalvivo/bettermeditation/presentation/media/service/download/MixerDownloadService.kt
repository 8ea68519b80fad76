/*
 * A BaseDownloadService subclass whose only addition is an injected ExoPlayer DownloadManager,
 * imported here under the alias MixerDownloadHelper.
 */
package com.jalvivo.bettermeditation.presentation.media.service.download

import com.google.android.exoplayer2.offline.DownloadManager as MixerDownloadHelper
import javax.inject.Inject
import service.BaseDownloadService

class MixerDownloadService : BaseDownloadService() {
    @Inject
    lateinit var downloadHelper: MixerDownloadHelper
}
