/*
 * Asks the repository to send the current user's personal data, then stores the time of that
 * request. The user is loaded first. A guest account fails at once with an IllegalStateException,
 * and an email account starts the request with its email address.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.persomaldata

import app.auth.AuthRepository
import app.privacy.PersonalDataRepository
import app.time2.TimeProvider
import app.user.model.Account
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import io.reactivex.Completable
import preferences.Preferences

class RequestPersonalDataUseCase(
    val userRepository: AuthRepository,
    val personalDataRepository: PersonalDataRepository,
    val preferences: Preferences,
    val timeProvider: TimeProvider
) : UseCaseCompletable() {

    override fun buildUseCaseCompletable(): Completable {
        // SaveLastRequestTimeAction runs only on completion, so an error from a guest account or a
        // failed request leaves the stored time unchanged.
        return userRepository.getUser()
            .flatMapCompletable { user ->
                return@flatMapCompletable when (val account = user.account) {
                    Account.GuestAccount -> {
                        Completable.error(IllegalStateException("requesting data for anonymous user"))
                    }
                    is Account.EmailAccount -> {
                        personalDataRepository.requestPersonalData(account.email)
                    }
                }
            }
            .doOnComplete(SaveLastRequestTimeAction(this))
    }
}
