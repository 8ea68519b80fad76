package data.entity

/**
 * id defaults to 0 and synced to false when not given.
 */
data class UserEntity(
    val id: Long = 0,
    val isOnboardingPassed: Boolean,
    val chosenGoals: List<Int>,
    val synced: Boolean = false,
    val mainGoals: List<Int>,
    val additionalGoal: List<Int>
)
