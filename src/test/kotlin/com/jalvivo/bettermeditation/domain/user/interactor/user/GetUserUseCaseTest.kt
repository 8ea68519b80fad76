/*
 * Checks that GetUserUseCase emits the user only once the stored agreement is accepted, and
 * otherwise fails with AgreementNotAcceptedException.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.user

import app.auth.AuthRepository
import app.user.model.Account
import app.user.model.User
import com.jalvivo.bettermeditation.domain.user.interactor.user.exceptions.AgreementNotAcceptedException
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import io.reactivex.Single
import org.junit.Test
import java.lang.reflect.Proxy

class GetUserUseCaseTest {

    /**
     * The user the repository hands out, compared by value in assertValue.
     */
    private val user = User(7, true, listOf(1), emptyList(), emptyList(), Account.GuestAccount)

    /**
     * A proxy repository that answers loadSettings with the given agreement and getUser with the
     * fixed user; any other method throws with its name.
     */
    private fun repository(agreement: AgreementState) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, m, _ ->
            when (m.name) {
                "loadSettings" -> Single.just(agreement)
                "getUser" -> Single.just(user)
                else -> error(m.name)
            }
        } as AuthRepository

    @Test
    fun theUserIsLoadedOnlyOnceTheAgreementIsAccepted() {
        GetUserUseCase(repository(AgreementState.Accepted)).buildUseCaseSingle().test().assertValue(user)
        // A not-accepted agreement ends the Single with the exception object instead of a user.
        GetUserUseCase(repository(AgreementState.NotAccepted)).buildUseCaseSingle().test()
            .assertError(AgreementNotAcceptedException)
    }
}
