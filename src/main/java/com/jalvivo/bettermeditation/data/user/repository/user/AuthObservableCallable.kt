/*
 * Builds an RxJava chain that yields an auth result on each call. A stored auth record from the
 * local DAO is passed to authorizeStored. If none is stored, the device that SessionCallable reads
 * from the DAO is sent through sendDeviceRegistration. The combined source is then wrapped with a
 * kind-0 ListMapper whose lambda returns Unit.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import io.reactivex.internal.operators.maybe.MaybeFlatMapSingleElement
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.SingleSource as c0_2
import io.reactivex.functions.Function as o_2

import java.util.concurrent.Callable

class AuthObservableCallable(
    val repository: UserRepositoryImpl
) : Callable<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        // This Maybe source is empty when no auth record is stored, which routes the chain to the
        // registration branch below.
        val storedAuth = repository.localDataSource.dao.findAuth()
        val storedAuthMapper = ServiceStateMapper({ auth -> repository.authorizeStored(auth) }, 0)
        val fromStoredAuth = MaybeFlatMapSingleElement(storedAuth, storedAuthMapper as o_2<Any?, c0_2<Any?>>)
        // SessionCallable supplies this source with the device row from the DAO.
        val deviceSource = io.reactivex.internal.operators.single.a_2<Any?>(SessionCallable(repository))
        val registerMapper = WalletConsumerMapper({ device -> repository.sendDeviceRegistration(device) }, 0)
        val registration = SingleFlatMap(deviceSource, registerMapper as o_2<Any?, c0_2<Any?>>)
        // Falls back to registering the device when nothing is stored
        val authOrRegistration = MaybeSwitchIfEmptySingle(fromStoredAuth, registration)
        val resultMapper = ListMapper({ _ -> }, 0)
        return io.reactivex.internal.operators.single.c_2(authOrRegistration, resultMapper)
    }
}
