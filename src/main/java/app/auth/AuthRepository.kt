/*
 * Contract for account and session operations that mixes RxJava types with suspend functions, so
 * each method must be consumed in its own style. Session and state calls emit a Device, while
 * sign-in, sign-up and password reset each emit a User.
 */
package app.auth

import app.business2.BusinessUserProperties
import app.request.AcceptAgreementRequest
import app.request.EmailAuthRequest
import app.request.RecoverPasswordRequest
import app.request.SaveUserRequest
import app.user.model.User
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import device.Device
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.Completable

interface AuthRepository {
    fun observeState(): Single<Device>
    /**
     * A Flowable, so unlike the Single-returning calls it can emit many AgreementState values over
     * time.
     */
    fun observeUpdates(): Flowable<AgreementState>
    fun getSession(): Single<Device>
    fun getUser(): Single<User>
    fun loadProfile(): Completable
    fun loadSettings(): Single<AgreementState>

    /**
     * Suspend function, so it must be called from a coroutine rather than subscribed to like the
     * Rx methods.
     */
    suspend fun fetchAccountInfo(): BusinessUserProperties

    suspend fun getAccountOTT(): String

    /**
     * Sign-in and sign-up take the same request type and each emits one User.
     */
    fun signIn(requestBody: EmailAuthRequest): Single<User>
    fun signUp(requestBody: EmailAuthRequest): Single<User>
    fun verifyAccount(requestBody: AcceptAgreementRequest): Completable

    fun logout(): Completable

    fun resetPassword(body: SaveUserRequest): Single<User>
    fun changePassword(body: RecoverPasswordRequest): Completable
}
