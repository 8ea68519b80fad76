/*
 * RxJava Action that pauses the owner's background AudioPlayer once a fade-out completes.
 */
package breathing

class StopPlayerAction(private val owner: BreathingPlayerImpl) : io.reactivex.functions.Action {
    override fun run() {
        owner.audioPlayer.pause()
    }
}
