package com.jalvivo.bettermeditation.lannorix.screens.preview.download.button

import app.redux.action.EmptyStateC

sealed interface DownloadButtonState {

    /**
     * DownloadButton passes this to onClick; all four states return the same EmptyStateC.
     */
    val color: EmptyStateC

    object Downloaded : DownloadButtonState {
        override val color = EmptyStateC
    }

    object Downloading : DownloadButtonState {
        override val color = EmptyStateC
    }

    object NotDownloaded : DownloadButtonState {
        override val color = EmptyStateC
    }

    object Failed : DownloadButtonState {
        override val color = EmptyStateC
    }
}
