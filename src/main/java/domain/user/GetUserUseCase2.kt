/*
 * Use case whose single result comes straight from the auth repository's observeState, run through
 * the base single use case.
 */
package domain.user

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import device.Device
import io.reactivex.Single as SingleResult

class GetUserUseCase2(
    private val userRepository: AuthRepository
) : UseCaseSingle<Device>() {

    /**
     * Asks the repository again on every build, since this class keeps no result of its own.
     */
    override fun buildUseCaseSingle(): SingleResult<Device> {
        return userRepository.observeState()
    }
}
