package app.user

import gp.b_2

data class UserPropertiesModel(
	@b_2("id") val id: Long,
	@b_2("onboarding_passed") val onboardingPassed: Boolean,
	@b_2("goals") val goals: List<Int>,
	@b_2("agreement_time") val agreementTime: Long?
)
