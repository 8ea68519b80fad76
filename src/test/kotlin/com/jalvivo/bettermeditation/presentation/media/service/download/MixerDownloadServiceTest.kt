package com.jalvivo.bettermeditation.presentation.media.service.download

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MixerDownloadServiceTest {

    @Test
    fun serviceStartsWithTheAppsDownloadManagerOneDownloadAtATime() {
        // The base injects the service from its ServiceComponent before DownloadService.onCreate reads the manager.
        val service = Robolectric.buildService(MixerDownloadService::class.java).create().get()
        assertEquals(1, service.downloadHelper.maxParallelDownloads)
    }
}
