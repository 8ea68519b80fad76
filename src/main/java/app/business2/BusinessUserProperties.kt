/*
 * Pairs a business user's status with the company name in one value.
 */
package app.business2

import com.jalvivo.bettermeditation.domain.user.model.business.BusinessUserStatus

data class BusinessUserProperties(
    val status: BusinessUserStatus,
    val companyName: String
) {

}
