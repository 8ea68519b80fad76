/*
 * Supplies the content lambda that DownloadButton passes to AnimatedContent. For each
 * DownloadButtonState it draws one centred element in a 24 dp box: a check, a spinner, an error
 * icon or a download icon. The lambda lives in an object, so it is created once and every
 * recomposition hands AnimatedContent the same reference.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview.download.button

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.appcore.base.theme.LocalAppColors

internal object ComposableSingletons {
    /**
     * The receiver is AnimatedVisibilityScope because AnimatedContent calls this lambda once for
     * each state it is fading in or out. During a transition, two branches can therefore be on
     * screen at once.
     */
    val buttonContent: @Composable AnimatedVisibilityScope.(DownloadButtonState) -> Unit = { state ->

        Box(
            modifier = Modifier.size(24.dp),
            contentAlignment = Alignment.Center
        ) {
            when (state) {
                is DownloadButtonState.Downloaded -> {
                    // contentDescription is null in every branch, so none of these visuals carries
                    // an accessibility label.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_downloaded_check),
                        contentDescription = null,
                        tint = LocalAppColors.current.surface
                    )
                }

                is DownloadButtonState.Downloading -> {
                    // A 20 dp spinner inside the 24 dp box leaves 2 dp of margin on each side.
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = LocalAppColors.current.surface,
                        strokeWidth = 2.dp
                    )
                }

                is DownloadButtonState.Failed -> {
                    // Only Failed is tinted with onBackground; the other three states use surface.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_error),
                        contentDescription = null,
                        tint = LocalAppColors.current.onBackground
                    )
                }

                is DownloadButtonState.NotDownloaded -> {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_download),
                        contentDescription = null,
                        tint = LocalAppColors.current.surface
                    )
                }
            }
        }
    }
}
