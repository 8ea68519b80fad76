/*
 * Implements the playback callbacks and the environment provider with empty bodies, so every call
 * returns without any effect.
 */
package app.listeners

import app.callback.PlaybackCallback
import environment.EnvironmentProvider

class NoOpListener : PlaybackCallback, EnvironmentProvider {

    override fun onPlay() {}
    override fun onPause() {}
    override fun onStop() {}
    override fun prepare() {}
}
