package app.auth

import app.business2.BusinessUserProperties
import app.request.AcceptAgreementRequest
import app.request.EmailAuthRequest
import app.request.RecoverPasswordRequest
import app.request.SaveUserRequest
import io.reactivex.internal.operators.completable.d_2
import io.reactivex.internal.operators.flowable.b0_2
import io.reactivex.internal.operators.flowable.g_2
import io.reactivex.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.j_2
import io.reactivex.Completable as a_2

interface AuthRepository {
    val state: b0_2<AuthState>
    val updates: g_2<AuthUpdate>
    val session: SingleResumeNext<Session>
    val user: SingleResumeNext<User>
    val profile: SingleFlatMap<*, UserProfile>
    val settings: j_2<UserSettings>

    /**
     * Only these two members suspend, so callers need a coroutine for them and Rx streams for the
     * rest.
     */
    suspend fun fetchAccountInfo(): BusinessUserProperties

    suspend fun getAccountOTT(): String

    /**
     * Sign-in and sign-up take the same request type and each emits one String.
     */
    fun signIn(requestBody: EmailAuthRequest): SingleDelayWithCompletable<String>
    fun signUp(requestBody: EmailAuthRequest): SingleDelayWithCompletable<String>
    fun verifyAccount(requestBody: AcceptAgreementRequest): d_2

    fun logout(): a_2

    /**
     * resetPassword takes SaveUserRequest and changePassword takes RecoverPasswordRequest, so
     * check the type before moving a call between them.
     */
    fun resetPassword(body: SaveUserRequest): SingleFlatMap<*, String>
    fun changePassword(body: RecoverPasswordRequest): a_2
}
