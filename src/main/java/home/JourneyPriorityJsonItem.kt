package home

import gp.b_2

/**
 * Every field has a default, so a no-argument constructor exists; onboardingKey has no getter.
 */
data class JourneyPriorityJsonItem(

    @b_2("onboardingId")
    private var onboardingId: Int = 0,

    @b_2("journeyId")
    private var journeyId: Int = 0,

    @b_2("onboardingKey")
    private var onboardingKey: String = ""
) {

    fun getJourneyId() = journeyId

    fun getOnboardingId() = onboardingId
}
