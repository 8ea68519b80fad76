/*
 * Sealed base where each subclass carries one provider's identifiers plus its type.
 */
package app.analytics5

import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

sealed class AnalyticsIds {

    abstract val type: AnalyticsType
}
