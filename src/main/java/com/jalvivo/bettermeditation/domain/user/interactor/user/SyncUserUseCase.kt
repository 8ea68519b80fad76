/*
 * Declares a UseCaseSingle of User with no repository and no overrides of its own.
 */
package com.jalvivo.bettermeditation.domain.user.interactor.user

import app.user.model.User
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle

class SyncUserUseCase : UseCaseSingle<User>()
