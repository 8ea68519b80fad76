/*
 * Gson-mapped business user made of a status and a company name.
 */
package app.business

import com.jalvivo.bettermeditation.data.user.model.business.BusinessUserStatusModel
import com.google.gson.annotations.SerializedName

/**
 * The generated equals and hashCode cover both fields, and NameModel is not a data class, so two
 * companies are equal only when they are the same instance.
 */
data class BusinessUserModel(
    @SerializedName("status")
    val status: BusinessUserStatusModel,
    @SerializedName("company")
    val company: NameModel,
) {
    override fun toString(): String {
        return "BusinessUserPropertiesModel(statusModel=$status, company=$company)"
    }
}
