/*
 * Sends a business user's B2B status, email and company name to analytics as Amplitude parameters.
 */
package com.jalvivo.bettermeditation.user.redux

import com.jalvivo.bettermeditation.Analytics
import com.jalvivo.bettermeditation.domain.user.model.business.BusinessUserStatus
import presenter.Presenter
import java.util.Locale

class BusinessUserAnalytics(
    val analytics: Analytics,
    val analyticsController: Presenter,
) {
    /**
     * The status name is lowercased with Locale.US so the value is the same on every device
     * locale; for example, a constant named ABC_DEF is sent as abc_def.
     */
    fun trackB2bUserStatus(status: BusinessUserStatus, email: String, companyName: String) {
        analytics.updateAmplitudeParams(
            mapOf(
                "B2B_flow" to status.name.lowercase(Locale.US),
                "email" to email,
                "company_name" to companyName,
            )
        )
    }
}
