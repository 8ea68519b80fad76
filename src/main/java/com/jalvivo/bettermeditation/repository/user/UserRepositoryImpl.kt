/*
 * Backs UserRepository with a local user data source, a remote auth API and token storage, and
 * exposes the results as RxJava streams. Most reads start from userDataSource and recover or fall
 * back through function objects that hold this repository. Email login and registration both go
 * through authenticate, which finishes an API call and then loads the user with getUser.
 * saveTokens stores the two tokens by different routes.
 */
package com.jalvivo.bettermeditation.repository.user

import actions.UserAction
import android.content.SharedPreferences
import auth.AuthResult
import auth.AuthResultProvider
import authentication.Authentication
import com.jalvivo.bettermeditation.rest.models.user.AuthModel
import com.jalvivo.bettermeditation.rest.models.user.EmailAuthModel
import data.ProfileStore
import data.RequestMapper
import data.SessionStore
import functions.RepositoryFunction
import info.InfoFragmentArgs
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.completable.c_2
import io.reactivex.internal.operators.flowable.b0_2
import io.reactivex.internal.operators.maybe.MaybeFlatMapSingle
import io.reactivex.internal.operators.maybe.MaybeFlatMapSingleElement
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmptySingle
import io.reactivex.internal.operators.maybe.d_2
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.internal.operators.single.a_2
import io.reactivex.internal.operators.single.g_2
import profile.EmailAuthRequest
import profile.User
import profile.UserSession
import sources.UserSource
import storage.TokenStorage
import suppliers.UserSupplier

class UserRepositoryImpl(
    val userDataSource: UserDataSource,
    val authApi: AuthApi,
    val requestMapper: RequestMapper,
    val sessionStore: SessionStore,
    val authResultProvider: AuthResultProvider,
    val userCache: UserCache,
    val profileStore: ProfileStore,
    val tokenStorage: TokenStorage
) : UserRepository {

    /**
     * Created once in the initializer, so getAuthSharedSingle returns this same instance to every
     * caller.
     */
    private val authSharedSingle: Single<Authentication> =
        b0_2(a_2(UserCallable(this, 0), 0).s().k(), null)

    override fun getSession(): Flowable<UserSession> =
        userDataSource.observeSession().i(UserMapFunction(this, 2)).e()

    override fun getAuth(): Single<Authentication> {
        val authentication = d_2(userDataSource.getAuthentication(), null)
        val flatMapped = g_2(authentication, UserFlatMapFunction(this, 0))
        // On error, SingleResumeNext hands the throwable to UserMapFunction(this, 0) and continues
        // with the Single that function returns.
        return SingleResumeNext(flatMapped, UserMapFunction(this, 0))
    }

    override fun recoverPassword(request: InfoFragmentArgs): Completable =
        authApi.recoverPassword(requestMapper.mapPasswordRecoveryRequest(request))

    override fun getAuthSharedSingle(): Single<Authentication> {
        return authSharedSingle
    }

    override fun getCurrentUser(): Single<User> =
        userDataSource.getUser()
            .c(UserMapFunction(this, 4))
            .switchIfEmpty(a_2(UserCallable(this, 1), 0))

    /**
     * Shares authenticate with registerWithEmail; the two differ only in which authApi call
     * receives the auth result and the mapped request.
     */
    override fun loginWithEmail(request: EmailAuthRequest): Single<User> =
        authenticate { authApi.loginWithEmail(it, requestMapper.mapEmailRequest(request)) }

    override fun getStoredSession(): Single<UserSession> =
        userDataSource.getAuthResult().k(UserFlatMapFunction(this, 3))

    override fun getUser(): Single<User> =
        MaybeFlatMapSingle(userDataSource.getStoredUser(), UserFlatMapFunction(this, 1))
            .m(UserMapFunction(this, 1))

    override fun ensureUser(presenter: ContactUsPresenter): Completable {
        val element = MaybeFlatMapSingleElement(userDataSource.getUser(), RepositoryFunction(this, presenter))
        val fallback = a_2(UserSupplier(this, presenter), 1)
        // The UserSupplier fallback runs only when the mapped Maybe is empty, for example when the
        // data source has no user; CompletableFromSingle then keeps only success or error.
        val single = MaybeSwitchIfEmptySingle(element, fallback)
        return CompletableFromSingle(single)
    }

    override fun updateUser(fragment: BaseViewBindingFragment): Completable =
        c_2(UserAction(this, fragment))

    override fun registerWithEmail(request: EmailAuthRequest): Single<User> =
        authenticate { authApi.registerWithEmail(it, requestMapper.mapEmailRequest(request)) }

    fun authenticate(authFunction: (AuthResult) -> Single<EmailAuthModel>): Single<User> =
        SingleFlatMapCompletable(userDataSource.getAuthResult(), RepositoryFunction(this, authFunction))
            .andThen(getUser())

    fun loadUser(): Single<User> =
        authApi.getUser()
            .k(UserFlatMapFunction(this, 6))
            .f(UserConsumer(this, 2))
            .k(UserFlatMapFunction(this, 7))

    override fun logout(): Completable = authApi.logout()

    fun resolveUser(source: UserSource): Single<User> {
        val user = d_2(userDataSource.getUser(), null)
        val flatMapped = g_2(user, RepositoryFunction(this, source))
        // Same recovery as getAuth: a failure is replaced by the Single from
        // UserFlatMapFunction(this, 2).
        return SingleResumeNext(flatMapped, UserFlatMapFunction(this, 2))
    }

    fun saveTokens(model: AuthModel) {
        tokenStorage.setAccessToken(model.accessToken)
        val refreshToken = model.refreshToken
        // Unlike the access token, the refresh token goes straight into the storage preferences
        // under "refresh"; apply updates memory at once and writes to disk asynchronously without
        // reporting failure.
        val editor: SharedPreferences.Editor = tokenStorage.preferences.edit()
        editor.putString("refresh", refreshToken)
        editor.apply()
    }
}
