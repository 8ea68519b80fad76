/*
 * The closed set of four download visuals that DownloadButton can show, each carrying the click
 * action it dispatches.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview.download.button

import app.redux.action.CourseDownloadClicked

sealed interface DownloadButtonState {

    /**
     * DownloadButton passes this to onClick; all four states return the same CourseDownloadClicked.
     */
    val onClickAction: CourseDownloadClicked

    /**
     * Each state is a singleton object, so when the same state arrives again AnimatedContent gets
     * an equal target and does not re-animate.
     */
    object Downloaded : DownloadButtonState {
        override val onClickAction = CourseDownloadClicked
    }

    object Downloading : DownloadButtonState {
        override val onClickAction = CourseDownloadClicked
    }

    object NotDownloaded : DownloadButtonState {
        override val onClickAction = CourseDownloadClicked
    }

    object Failed : DownloadButtonState {
        override val onClickAction = CourseDownloadClicked
    }
}
