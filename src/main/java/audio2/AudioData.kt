/*
 * Models playable audio as a closed set of variants that share a source, title, description and
 * image, with duration and media id defaulting to zero. Each subtype overrides only the fields it
 * carries. Because the class is sealed, a `when` over AudioData can be exhaustive.
 */
package audio2

sealed class AudioData(
    open val audioSrc: String,
    open val title: String = "",
    open val description: String = "",
    open val imageUrl: String = "",
) {
    /**
     * This is zero unless a subtype overrides it, so BackgroundAudioData and EmptyAudioData report
     * 0.
     */
    open val durationMillis: Long = 0L
    /**
     * Only SleepAudioData and SoundAudioData override this. Moment and journey items therefore
     * report 0 and carry their own ids instead.
     */
    open val mediaId: Int = 0

    data class MomentAudioData(
        override val audioSrc: String,
        override val title: String,
        override val description: String,
        override val imageUrl: String,
        override val durationMillis: Long,
        val momentId: Int,
        val momentColor: String,
    ) : AudioData(audioSrc, title, description, imageUrl)

    data class JourneyAudioData(
        override val audioSrc: String,
        override val title: String,
        override val description: String,
        override val imageUrl: String,
        override val durationMillis: Long,
        val journeyDay: Int,
        val journeyId: Int,
        val journeyColor: String,
        val meditationId: Int,
    ) : AudioData(audioSrc, title, description, imageUrl)

    data class SleepAudioData(
        override val audioSrc: String,
        override val title: String,
        override val description: String,
        override val imageUrl: String,
        override val durationMillis: Long,
        override val mediaId: Int,
    ) : AudioData(audioSrc, title, description, imageUrl)

    data class SoundAudioData(
        override val audioSrc: String,
        override val title: String,
        override val description: String,
        override val imageUrl: String,
        override val durationMillis: Long,
        override val mediaId: Int,
    ) : AudioData(audioSrc, title, description, imageUrl)

    /**
     * Only a source is supplied, so the text fields fall back to empty strings and the numbers to
     * 0.
     */
    data class BackgroundAudioData(
        override val audioSrc: String,
    ) : AudioData(audioSrc)

    /**
     * This is a single shared instance with an empty source and text and zero numbers.
     */
    object EmptyAudioData : AudioData("")


}
