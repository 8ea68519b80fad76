package app.business

import com.jalvivo.bettermeditation.data.user.model.business.BusinessUserStatusModel
import gp.b_2

data class BusinessUserModel(
    @b_2("status")
    val status: BusinessUserStatusModel,
    @b_2("company")
    val company: NameModel,
) {
    /**
     * NameModel is not a data class, so company prints its default identity form.
     */
    override fun toString(): String {
        return "BusinessUserPropertiesModel(statusModel=$status, company=$company)"
    }
}
