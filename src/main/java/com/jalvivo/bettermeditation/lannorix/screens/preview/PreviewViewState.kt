/*
 * Screen state for the course preview: either Loading, or Loaded with the data for the header,
 * overview, download controls and episode list.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import app.props.PropsAction
import com.jalvivo.bettermeditation.lannorix.screens.preview.download.button.DownloadButtonState
import com.jalvivo.bettermeditation.lannorix.screens.preview.download.settings.DownloadViewState
import app.preview.EpisodeCardProps
import app.preview.PreviewHeaderProps

sealed class PreviewViewState {
    object Loading : PreviewViewState()
    /**
     * Click handlers are wrapped in PropsAction, and the item renderers read each lambda through
     * its action property; episodes is a mutable ArrayList, so sharing one Loaded instance also
     * shares that list.
     */
    data class Loaded(
        val previewUrl: String,
        val courseTitle: String,
        val headerProps: PreviewHeaderProps,
        val overview: String,
        val downloadButtonViewState: DownloadButtonState,
        val downloadSettingsDialogViewState: DownloadViewState,
        val onButtonClick: PropsAction<() -> Unit>,
        val onBackClick: PropsAction<() -> Unit>,
        val onReadMoreClick: PropsAction<() -> Unit>,
        val onImageLoadFailed: PropsAction<() -> Unit>,
        val episodes: ArrayList<EpisodeCardProps>
    ) : PreviewViewState()
}
