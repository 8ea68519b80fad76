/*
 * Supplies asset URIs for breathing sounds and voice cues by prefixing fixed file lists with an
 * asset path. Voice cues also get a language folder, plus a male_ or female_ file prefix chosen by
 * the prompt option. The language comes from the locale provider.
 */
package breathing

import app.locale2.LocaleProvider
import app.locale3.AndroidLocaleProvider
import audio.AudioSource
import com.jalvivo.bettermeditation.interactor.breathing.model.VoiceCueType
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption

class DefaultAudioResourceProvider(
    localeProvider: AndroidLocaleProvider
) : AudioResourceProvider {

    /**
     * Held as the LocaleProvider interface; only getLanguageName and getLanguageCodes are used.
     */
    private val localeStore: LocaleProvider = localeProvider

    private companion object {
        val inhaleFiles = listOf(
            "inhale-01.mp3",
            "inhale-02.mp3",
            "inhale-03.mp3",
            "inhale-04.mp3"
        )
        val exhaleFiles = listOf(
            "exhale-01.mp3",
            "exhale-02.mp3",
            "exhale-03.mp3",
            "exhale-04.mp3"
        )

        val inhaleCueFiles = listOf(
            "inhale_1.mp3",
            "inhale_2.mp3"
        )
        val exhaleCueFiles = listOf(
            "exhale_1.mp3"
        )
        val holdCueFiles = listOf(
            "hold_1.mp3",
            "hold_2.mp3"
        )
        val againCueFiles = listOf(
            "again_1.mp3",
            "again_2.mp3"
        )

        const val ENGLISH = "en"
        const val FOREGROUND_SOUNDS_SRC_PREFIX = "asset:///sounds/"
        const val VOICE_CUES_SRC_PREFIX = "asset:///voice_cues/"
    }

    /**
     * A new ArrayList is built on every access, so a caller that mutates it does not affect later
     * reads.
     */
    override val inhaleTracks: ArrayList<AudioSource>
        get() = inhaleFiles.mapTo(arrayListOf()) {
            AudioSource.ForegroundSound("$FOREGROUND_SOUNDS_SRC_PREFIX$it")
        }

    override val exhaleTracks: ArrayList<AudioSource>
        get() = exhaleFiles.mapTo(arrayListOf()) {
            AudioSource.ForegroundSound("$FOREGROUND_SOUNDS_SRC_PREFIX$it")
        }

    /**
     * A BackgroundSound with its default arguments; startBreathing loads its audioSrc into the
     * background player.
     */
    override fun createEmptyTrack(): AudioSource.BackgroundSound {
        return AudioSource.BackgroundSound()
    }

    /**
     * All four cue types share one builder and differ only in their file list, so OFF yields an
     * empty list for every type.
     */
    override fun getVoiceCueTracks(type: VoiceCueType, option: VoicePromptsOption): List<AudioSource> {
        return when (type) {
            VoiceCueType.INHALE -> option.buildVoiceCueTracks(inhaleCueFiles)
            VoiceCueType.EXHALE -> option.buildVoiceCueTracks(exhaleCueFiles)
            VoiceCueType.HOLD -> option.buildVoiceCueTracks(holdCueFiles)
            VoiceCueType.AGAIN -> option.buildVoiceCueTracks(againCueFiles)
        }
    }

    private fun VoicePromptsOption.buildVoiceCueTracks(filenames: List<String>): List<AudioSource> {
        // Falls back to English when the current language has no voice cues
        val lang = localeStore.getLanguageName()
            .takeIf { it in localeStore.getLanguageCodes() }
            ?: ENGLISH

        return when (this) {
            VoicePromptsOption.MALE -> filenames.map {
                AudioSource.ForegroundSound("${VOICE_CUES_SRC_PREFIX}$lang/male_$it")
            }
            VoicePromptsOption.FEMALE -> filenames.map {
                AudioSource.ForegroundSound("${VOICE_CUES_SRC_PREFIX}$lang/female_$it")
            }
            VoicePromptsOption.OFF -> emptyList()
        }
    }
}
