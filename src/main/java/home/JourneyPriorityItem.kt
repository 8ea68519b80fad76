/*
 * Gson-mapped record whose fields bind to the JSON keys onboardingId, journeyId and onboardingKey.
 * Every constructor parameter has a default, so keys missing from the JSON keep those defaults.
 */
package home

import com.google.gson.annotations.SerializedName

data class JourneyPriorityItem(

    @SerializedName("onboardingId")
    private var onboardingId: Int = 0,

    @SerializedName("journeyId")
    private var journeyId: Int = 0,

    @SerializedName("onboardingKey")
    private var onboardingKey: String = ""
) {

    /**
     * The fields are private, so these two getters are the only read access; onboardingKey has no
     * getter, yet equals and hashCode still use it.
     */
    fun getJourneyId() = journeyId

    fun getOnboardingId() = onboardingId
}
