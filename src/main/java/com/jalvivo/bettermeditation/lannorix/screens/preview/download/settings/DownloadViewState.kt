/*
 * Three download states for the settings sheet, each a singleton object whose status is the same
 * CloseAction, which the sheet's closing row dispatches.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview.download.settings

import actions.CloseAction

sealed interface DownloadViewState {
    val status: CloseAction

    object NotDownloaded : DownloadViewState {

        override val status get(): CloseAction = CloseAction
    }

    object Downloaded : DownloadViewState {

        override val status get(): CloseAction = CloseAction
    }

    object Downloading : DownloadViewState {

        override val status get(): CloseAction = CloseAction
    }
}
