/*
 * Gson-mapped record of a subscription id, a country and purchased and start-trial amounts. Its
 * JSON keys are snake_case, and its defaults are empty or zero.
 */
package app.pricing

import com.google.gson.annotations.SerializedName

data class LocalPurchasesResponse(
    @SerializedName("subscription_id")
    var subscriptionId: String = "",

    @SerializedName("country")
    var country: String = "",

    @SerializedName("purchased_value_to_sum")
    var purchasedValueToSum: Double = 0.0,

    @SerializedName("start_trial_value_to_sum")
    var startTrialValueToSum: Double = 0.0
)
