/*
 * Checks how VoiceCueSelector picks a voice cue asset. The path is
 * voice_cues/<language>/<voice>_<type>_<n>.mp3, the language follows the JVM default locale,
 * English is used for languages without cues, and OFF yields no cue.
 */
package breathing

import app.locale3.AndroidLocaleProvider
import audio.AudioSource
import com.jalvivo.bettermeditation.interactor.breathing.model.VoiceCueType
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VoiceCueSelectorTest {
    private val provider = DefaultAudioResourceProvider(AndroidLocaleProvider(RuntimeEnvironment.getApplication().resources))

    /**
     * Read when the test class is built, before a test changes the default, so restoreLocale can
     * undo the change.
     */
    private val systemLocale = java.util.Locale.getDefault()

    @After
    fun restoreLocale() = java.util.Locale.setDefault(systemLocale)

    private fun cue(name: String) = AudioSource.ForegroundSound("asset:///voice_cues/$name")

    @Test
    fun cuesRotateAcrossVoicesInTheSupportedLanguageAndOffGivesNoCue() {
        java.util.Locale.setDefault(java.util.Locale.GERMAN)
        val selector = VoiceCueSelector(VoiceCueType.INHALE, provider)

        assertEquals(cue("de/male_inhale_1.mp3"), selector.getCue(VoicePromptsOption.MALE))
        assertNull(selector.getCue(VoicePromptsOption.OFF))
        // After male take 1, the female cue comes as take 2, so one count runs across both voices.
        assertEquals(cue("de/female_inhale_2.mp3"), selector.getCue(VoicePromptsOption.FEMALE))
        // Take 1 comes again, so the count cycles instead of growing.
        assertEquals(cue("de/male_inhale_1.mp3"), selector.getCue(VoicePromptsOption.MALE))
    }

    @Test
    fun anUnsupportedLanguageFallsBackToEnglish() {
        java.util.Locale.setDefault(java.util.Locale.JAPANESE)

        assertEquals(cue("en/female_exhale_1.mp3"), VoiceCueSelector(VoiceCueType.EXHALE, provider).getCue(VoicePromptsOption.FEMALE))
    }
}
