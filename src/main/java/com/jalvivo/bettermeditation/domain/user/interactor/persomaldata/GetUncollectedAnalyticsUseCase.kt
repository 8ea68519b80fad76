package com.jalvivo.bettermeditation.domain.user.interactor.persomaldata

import app.privacy.PersonalDataRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.Result2
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

class GetUncollectedAnalyticsUseCase(val repository: PersonalDataRepository) :
    UseCaseIoDispatcherWithRequest<Result2<Set<AnalyticsType>>, GetUncollectedAnalyticsRequest>() {

    /**
     * There is no try/catch: a failure of the repository is thrown to the caller. The flag is passed
     * through unchanged.
     */
    override suspend fun execute(request: GetUncollectedAnalyticsRequest): Result2<Set<AnalyticsType>> {
        return Result2.Success(repository.getUncollectedAnalyticsTypes(request.isIntercomInitialized))
    }
}
