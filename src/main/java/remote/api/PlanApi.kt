/*
 * Declares a suspending call that fetches an active promocode by plan id.
 */
package remote.api

import promocode.ActivePromocode

interface PlanApi {

    suspend fun fetchPlan(
        planId: String
    ): ActivePromocode
}
