/*
 * Onboarding flag and goal numbers for an update; leaves out UserPropertiesModel's id and
 * agreement time.
 */
package com.jalvivo.bettermeditation.rest.models.user.request

import com.google.gson.annotations.SerializedName

data class UpdateUserPropertiesRequest(
    @SerializedName("onboarding_passed") val onboardingPassed: Boolean,
    @SerializedName("goals") val goals: List<Int>,
)
