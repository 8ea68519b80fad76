package playback.controls

import android.content.Context
import android.os.Vibrator

/**
 * The breathing practice's haptics, the `PlaybackControls` that
 * `BreathingMiddleware` takes as its vibration controller. play() gives one short pulse; pause and stop cancel it.
 */
class VibrationController(context: Context) : PlaybackControls {
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    private var playing = false

    override fun play() {
        playing = true
        vibrator.vibrate(PULSE_MILLIS)
    }

    override fun pause() = stop()

    override fun stop() {
        playing = false
        vibrator.cancel()
    }

    override fun isPlaying(): Boolean = playing

    /** Whether the device can vibrate (the practice shows its haptics toggle then). */
    fun isSupported(): Boolean = vibrator.hasVibrator()

    private companion object {
        const val PULSE_MILLIS = 50L
    }
}
