package app.promocode

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import remote.api.PlanApi

class GetPromocodeUseCase(
    private val repository: PlanApi,
) : UseCaseIoDispatcherWithRequest<GetPromocodeRequest, Plan>() {

    /**
     * Any exception thrown by fetchPlan is passed straight to the caller.
     */
    override suspend fun execute(request: GetPromocodeRequest): Plan {
        return repository.fetchPlan(request.code)
    }
}
