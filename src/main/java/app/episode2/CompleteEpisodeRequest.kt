/*
 * Module-internal data class holding a single episode ID string.
 */
package app.episode2

internal data class CompleteEpisodeRequest(
        val episodeId: String,
)
