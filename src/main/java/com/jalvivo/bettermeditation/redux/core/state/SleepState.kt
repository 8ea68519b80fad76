/*
 * Holds sleep audio state: a separate load result for sleeps, sounds and stories, plus the
 * selected item, playback progress and player status. The playlists are computed once, when the
 * instance is built, from whichever categories are Loaded, and lookups search their combined list.
 */
package com.jalvivo.bettermeditation.redux.core.state

import audio2.AudioProgress
import audio2.PlaybackState
import app.content2.Content
import app.content2.Sleep
import app.content2.Sound
import app.content2.Story

data class SleepState(
    val sleepsAudioState: SleepsAudioState = SleepsAudioState.Idle,
    val soundsAudioState: SoundsAudioState = SoundsAudioState.Idle,
    val storiesAudioState: StoriesAudioState = StoriesAudioState.Idle,
    val selectedAudio: Content? = null,
    val audioProgress: AudioProgress = AudioProgress(),
    val playerStatus: PlaybackState = PlaybackState.Ended,
    val deeplinkStoryId: Int? = null,
) {
    /**
     * The safe cast gives null for Idle, Empty or Error, and orEmpty turns that into an empty
     * list; the same holds on the next two lines.
     */
    val sleepsPlaylist: List<Sleep> = (sleepsAudioState as? SleepsAudioState.Loaded)?.playlist.orEmpty()
    val soundsPlaylist: List<Sound> = (soundsAudioState as? SoundsAudioState.Loaded)?.playlist.orEmpty()
    val storiesPlaylist: List<Story> = (storiesAudioState as? StoriesAudioState.Loaded)?.playlist.orEmpty()
    /**
     * Sounds come before sleeps, and stories are appended after both; this order decides lookup
     * results when ids repeat.
     */
    val sleepsAndSoundsPlaylist: List<Content> = soundsPlaylist + sleepsPlaylist
    val allPlaylist: List<Content> = sleepsAndSoundsPlaylist + storiesPlaylist
    /**
     * Keeps only the items whose payable is false.
     */
    val unfinishedPlaylist: List<Content> = allPlaylist.filterNot(Content::payable)

    /**
     * With duplicate ids across categories, the match from sounds wins over sleeps, and sleeps
     * over stories; null when nothing matches.
     */
    fun findAudioById(id: Int): Content? = allPlaylist.firstOrNull { it.id == id }

    /**
     * The out variance lets a load result for any single category be used wherever a LoadResult of
     * Content is expected.
     */
    sealed interface LoadResult<out T : Content>

    sealed class SleepsAudioState : LoadResult<Sleep> {
        object Idle : SleepsAudioState()
        object Empty : SleepsAudioState()
        data class Error(val throwable: Throwable) : SleepsAudioState()
        data class Loaded(val playlist: List<Sleep>) : SleepsAudioState()
    }

    sealed class SoundsAudioState : LoadResult<Sound> {
        object Idle : SoundsAudioState()
        object Empty : SoundsAudioState()
        data class Error(val throwable: Throwable) : SoundsAudioState()
        data class Loaded(val playlist: List<Sound>) : SoundsAudioState()
    }

    sealed class StoriesAudioState : LoadResult<Story> {
        object Idle : StoriesAudioState()
        object Empty : StoriesAudioState()
        data class Error(val throwable: Throwable) : StoriesAudioState()
        data class Loaded(val playlist: List<Story>) : StoriesAudioState()
    }
}
