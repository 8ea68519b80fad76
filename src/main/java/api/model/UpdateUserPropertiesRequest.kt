/*
 * Body for updating user properties: the onboarding-passed flag and goals as a list of Int values.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class UpdateUserPropertiesRequest(
    @SerializedName("onboarding_passed")
    val onboardingPassed: Boolean,

    @SerializedName("goals")
    val goals: List<Int>
)
