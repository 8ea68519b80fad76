/*
 * Pairs a journey with a target meditation position for previewing it.
 */
package app.journey.model2

data class JourneyPreviewContent(
    val journey: Journey,
    val targetMeditationPosition: Int,
)
