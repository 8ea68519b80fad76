/*
 * Renders the preview header row from a Loaded state, passing its URL, title and header props,
 * plus the lambdas unwrapped from the button-click and image-failure PropsActions.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PreviewHeaderItemContent(
    private val loaded: PreviewViewState.Loaded
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        PreviewHeader(
            previewUrl = loaded.previewUrl,
            courseTitle = loaded.courseTitle,
            headerProps = loaded.headerProps,
            buttonClick = loaded.onButtonClick.action,
            imageLoadFailed = loaded.onImageLoadFailed.action
        )
    }
}
