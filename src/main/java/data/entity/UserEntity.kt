/*
 * Holds onboarding state and goal id lists; userId defaults to 0, synced to false.
 */
package data.entity

data class UserEntity(
    @JvmField val userId: Long = 0,
    @JvmField val isOnboardingPassed: Boolean,
    @JvmField val chosenGoals: List<Int>,
    @JvmField val synced: Boolean = false,
    @JvmField val mainGoals: List<Int>,
    @JvmField val additionalGoal: List<Int>
)
