package api.model

import gp.b_2

/**
 * Both fields are non-null, but goals may still be an empty list.
 */
internal data class UpdateUserPropertiesRequest(
    @b_2("onboarding_passed")
    val onboardingPassed: Boolean,

    @b_2("goals")
    val goals: List<Int>
)
