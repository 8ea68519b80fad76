/*
 * Request to save a user, where onboarding defaults to passed and the caller supplies every goal
 * list.
 */
package app.request

data class SaveUserRequest(
    val isOnboardingPassed: Boolean = true,
    val chosenGoalsIds: List<Int>,
    val mainGoals: List<Int>,
    val additionalGoal: List<Int>,
)
