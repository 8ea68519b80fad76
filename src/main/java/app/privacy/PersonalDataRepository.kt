package app.privacy

import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

interface PersonalDataRepository{
    fun personalDataFlow() : tq.a_2
    fun requestPersonalData(userId: String) : tq.a_2
    /**
     * Returns a Set, so each analytics type appears at most once.
     */
    suspend fun fetchAnalyticsTypes(isDataUpdated: Boolean): Set<AnalyticsType>
    fun sendPersonalData(userId: String, analyticsTypes: Set<AnalyticsType>) : io.reactivex.internal.operators.single.a_2
    fun clearPersonalData()
}
