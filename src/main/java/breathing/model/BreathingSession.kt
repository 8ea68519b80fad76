/*
 * Bundles one breathing exercise: ordered phases, a separate warm-up, display colors, image paths,
 * tags and iteration count.
 */
package breathing.model

data class BreathingSession(
    val id: Int,
    val name: String,
    val breathingPhases: List<BreathingPhase>,
    val sessionDuration: Int,
    val color: Color,
    val mandalaColor: Color,
    val goalTags: List<String>,
    val image: String,
    val mandalaFolder: String,
    val iterationsCount: Int,
    val warmingUpInfo: WarmingUpInfo
)
