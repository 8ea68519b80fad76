/*
 * A Callable that reads the stored device from the repository's local DAO each time it is called.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import java.util.concurrent.Callable

internal class SessionCallable(
    val repository: UserRepositoryImpl
) : Callable<Any?> {

    override fun call(): Any? {
        return repository.localDataSource.dao.getDevice()
    }
}
