/*
 * Wraps the list of breathing phases that a session runs as its warm-up.
 */
package breathing.model

data class WarmingUpInfo(
    val phases: List<BreathingPhase>
)
