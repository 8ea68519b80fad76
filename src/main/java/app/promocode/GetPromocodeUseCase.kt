/*
 * Looks up the active promo code by passing the request's code to the plan API and returning that
 * result unchanged.
 */
package app.promocode

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import promocode.ActivePromocode
import remote.api.PlanApi

class GetPromocodeUseCase(
    private val repository: PlanApi,
) : UseCaseIoDispatcherWithRequest<ActivePromocode, GetPromocodeRequest>() {

    override suspend fun execute(request: GetPromocodeRequest): ActivePromocode {
        return repository.fetchPlan(request.code)
    }
}
