package app.privacy

import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

interface PersonalDataRepository{
    fun personalDataFlow() : io.reactivex.Completable
    fun requestPersonalData(userId: String) : io.reactivex.Completable
    /**
     * Returns a Set, so each analytics type appears at most once.
     */
    suspend fun fetchAnalyticsTypes(isDataUpdated: Boolean): Set<AnalyticsType>
    fun sendPersonalData(userId: String, analyticsTypes: Set<AnalyticsType>) : io.reactivex.internal.operators.single.SingleDefer<*>
    fun clearPersonalData()
}
