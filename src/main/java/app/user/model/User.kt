/*
 * Immutable user record with an onboarding flag, three integer goal lists and an Account.
 */
package app.user.model

data class User(
    val id: Long,
    val isOnboardingPassed: Boolean,
    val chosenGoals: List<Int>,
    val mainGoals: List<Int>,
    val additionalGoal: List<Int>,
    val account: Account
)
