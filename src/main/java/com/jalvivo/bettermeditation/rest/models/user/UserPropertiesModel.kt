/*
 * Carries a user's id, onboarding flag, goal numbers and optional agreement time, each mapped to
 * its snake_case JSON key.
 */
package com.jalvivo.bettermeditation.rest.models.user

import com.google.gson.annotations.SerializedName

data class UserPropertiesModel(
    @SerializedName("id") val id: Long,
    @SerializedName("onboarding_passed") val onboardingPassed: Boolean,
    @SerializedName("goals") val goals: List<Int>,
    @SerializedName("agreement_time") val agreementTime: Long? = null,
)
