package breathing

/**
 * Pauses the owner's background player. It is chained onto the fade-out in pauseBackgroundMusic.
 */
class StopPlayerAction(private val owner: BreathingPlayerImpl) : xq.a_2 {
    override fun run() {
        owner.audioPlayer.pause()
    }
}
