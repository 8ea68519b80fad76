/*
 * Gson-mapped user_properties object; agreementTime is declared nullable, while the other fields
 * are not.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class UserPropertiesModel(
	@SerializedName("id") val id: Long,
	@SerializedName("onboarding_passed") val onboardingPassed: Boolean,
	@SerializedName("goals") val goals: List<Int>,
	@SerializedName("agreement_time") val agreementTime: Long?
)
