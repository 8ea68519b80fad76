/*
 * Renders one lazy-list row: the entry at index is cast to EpisodeCardProps, throwing if it is
 * another type, and drawn as an EpisodeCard.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.preview.EpisodeCardProps

class EpisodeItemContent(
    private val episodes: List<Any?>
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        EpisodeCard(episodeCardProps = episodes[index] as EpisodeCardProps)
    }
}
