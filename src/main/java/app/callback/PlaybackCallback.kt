/*
 * Callback contract through which a player reports play, pause and stop transitions.
 */
package app.callback

interface PlaybackCallback {
    fun onPlay()

    fun onPause()

    fun onStop()
}
