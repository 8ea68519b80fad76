package app.listeners

import app.callback.PlaybackCallback

/**
 * Ignores every playback event, for places that require a callback.
 */
class NoOpListener : PlaybackCallback {

    override fun onPlay() {}
    override fun onPause() {}
    override fun onStop() {}
}
