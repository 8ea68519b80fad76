/*
 * Keeps device registration, tokens, agreement, user profile, e-mail account and business
 * properties in step between a local DAO and a REST API, exposing them as RxJava streams and
 * suspend functions. Sign-up and sign-in read the stored agreement, build authorization data from
 * it, call the API, save tokens, device, user and account, then load the user. Reads prefer the
 * DAO and fall back to the server, storing what comes back; the user entity's synced flag records
 * whether local edits still need sending. The cache tracker gates refetching business properties:
 * logout marks it dirty and a successful fetchAccountInfo marks it fresh.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import androidx.core.content.edit

import agreements.AgreementMapper
import api.model.CreateEmailAccountModel
import api.model.DeviceRequestModel
import api.model.EmailAuthRequestModel
import api.model.RecoverPasswordModel
import api.model.UpdateUserPropertiesRequest
import app.business2.BusinessUserProperties
import app.cache.CacheTracker
import app.user.AuthModel
import app.user.AuthorizationData
import app.user.EmailAuthModel
import app.user.model.User
import business.BusinessUserPropertiesEntity
import com.jalvivo.bettermeditation.data.user.dao.UserDao
import com.jalvivo.bettermeditation.data.user.entity.business.BusinessUserStatusEntity
import com.jalvivo.bettermeditation.data.user.model.business.BusinessUserStatusModel
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import com.jalvivo.bettermeditation.domain.user.model.business.BusinessUserStatus
import com.jalvivo.bettermeditation.domain.user.model.user.AgreementState
import com.jalvivo.bettermeditation.data.user.entity.user.AccountType
import data.entity.AgreementEntity
import data.entity.UserAccountEntity
import data.entity.UserEntity
import data.mapper.DeviceMapper
import data.mapper.UserMapper
import device.Device
import app.auth.AuthRepository
import app.request.AcceptAgreementRequest
import app.request.EmailAuthRequest
import app.request.RecoverPasswordRequest
import app.request.SaveUserRequest
import auth.TokenStorage
import java.time.OffsetDateTime

import io.reactivex.Completable
import io.reactivex.Single

internal class UserRepositoryImpl(
    private val userDao: UserDao,
    private val restStore: UserRestHolder,
    internal val userMapper: UserMapper,
    internal val deviceMapper: DeviceMapper,
    private val authorizationDataBuilder: AgreementMapper,
    private val tokenStorage: TokenStorage,
    private val cacheController: CacheTracker,
) : AuthRepository {

    // One shared upstream for all subscribers while a check is in flight
    private val authSharedSingle =
        Single.defer {
            // Concurrent subscribers share one DAO read and registration while it is in flight; a
            // later subscriber starts a new read. A stored device is used as it is; without one the
            // device is registered with the accepted agreement.
            userDao.getDevice()
                .map { deviceMapper.toDeviceDomainModel(it) }
                .switchIfEmpty(Single.defer { registerDevice() })
        }.toFlowable().share().singleOrError()

    /**
     * Sign-up and sign-in differ only in the endpoint; both run through authenticationWithEmail,
     * so the stored agreement supplies the device part of the request.
     */
    override fun signUp(requestBody: EmailAuthRequest) =
        authenticationWithEmail { restStore.restApi.emailSignUp(emailRequest(it, requestBody)) }

    override fun signIn(requestBody: EmailAuthRequest) =
        authenticationWithEmail { restStore.restApi.emailSignIn(emailRequest(it, requestBody)) }

    override fun verifyAccount(requestBody: AcceptAgreementRequest): Completable =
        Completable.fromAction {
            // The agreement is stored with sent = false; registerDevice later stores it again with
            // sent = true, and observeUpdates reports Accepted as soon as any agreement row
            // exists.
            userDao.insertAgreement(AgreementEntity(0L, requestBody.time, false))
        }

    override suspend fun fetchAccountInfo(): BusinessUserProperties {
        // The server is asked only when the tracker is DIRTY; otherwise the stored properties are
        // returned as they are.
        if (cacheController.state == CacheState.DIRTY) {
            val userProperties = restStore.restApi.getBusinessUserProperties()

            // The exhaustive when maps each server status to the entity status of the same name,
            // so adding a status value stops this from compiling until it is mapped.
            val status = when (userProperties.status) {
                BusinessUserStatusModel.ACTIVE -> BusinessUserStatusEntity.ACTIVE
                BusinessUserStatusModel.DEACTIVATED -> BusinessUserStatusEntity.DEACTIVATED
                BusinessUserStatusModel.EXCEEDED -> BusinessUserStatusEntity.EXCEEDED
            }
            val companyName = userProperties.company.name

            val propertiesEntity = BusinessUserPropertiesEntity(0L, companyName, status)
            userDao.putBusinessUserProperties(propertiesEntity)
        }

        // Throws IllegalArgumentException when no properties are stored, for example when the
        // tracker is not dirty but nothing was ever saved.
        val businessProperties = requireNotNull(userDao.getBusinessUserProperties())
        val status = when (businessProperties.status) {
            BusinessUserStatusEntity.DEACTIVATED -> BusinessUserStatus.DEACTIVATED
            BusinessUserStatusEntity.ACTIVE -> BusinessUserStatus.ACTIVE
            BusinessUserStatusEntity.EXCEEDED -> BusinessUserStatus.EXCEEDED
        }
        // markFresh runs only after the read and mapping succeed; an exception anywhere above
        // leaves the tracker state as it was.
        return BusinessUserProperties(status, businessProperties.companyName).also {
            cacheController.markFresh()
        }
    }

    /**
     * Every call returns the same shared instance, so callers subscribing together trigger at most
     * one registration.
     */
    override fun observeState() = authSharedSingle

    /**
     * Any row in the emitted list counts as accepted; distinctUntilChanged drops repeats when the
     * table changes without changing that answer.
     */
    override fun observeUpdates() =
        userDao.observeAgreement()
            .map { if (it.firstOrNull() != null) AgreementState.Accepted else AgreementState.NotAccepted }
            .distinctUntilChanged()

    /**
     * Unlike observeState this never registers a device: with nothing stored, toSingle fails with
     * NoSuchElementException.
     */
    override fun getSession(): Single<Device> =
        userDao.getDevice()
            .toSingle()
            .map { deviceMapper.toDeviceDomainModel(it) }

    /**
     * Only the ott field of the response is returned.
     */
    override suspend fun getAccountOTT(): String = restStore.restApi.getAccountOTT().ott

    /**
     * The fallback catches any error, so a failure inside withAccount also leads to a server
     * fetch, not only an empty DAO read.
     */
    override fun getUser(): Single<User> =
        userDao.getUser()
            .flatMapSingle { withAccount(it) }
            // flatMapSingle signals NoSuchElementException when the source completes (empty)
            .onErrorResumeNext { _: Throwable -> syncUser() }

    /**
     * Without a stored user it is fetched from the server and saved.
     */
    private fun syncUser() =
        fetchUser()
            .flatMap { entity -> withAccount(entity) }

    /**
     * A user changed here and not yet sent is sent to the server and stored as synced; a synced
     * user makes no request.
     */
    override fun loadProfile(): Completable =
        userDao.getUser()
            .flatMapSingleElement { user ->
                if (user.synced) Single.just(user)
                else restStore.restApi
                    // An empty goal list is sent as a single -1
                    .updateUser(UpdateUserPropertiesRequest(user.isOnboardingPassed, user.chosenGoals.ifEmpty { listOf(-1) }))
                    .map { user.copy(synced = true) }
                    .doOnSuccess { userDao.replaceUser(it) }
            }
            .ignoreElement()

    /**
     * Emits only the current agreement state and then completes.
     */
    override fun loadSettings() = observeUpdates().firstOrError()

    /**
     * Only the e-mail from the request is sent, to the recoverPassword endpoint; no local data is
     * touched.
     */
    override fun changePassword(body: RecoverPasswordRequest): Completable {
        val requestModel = RecoverPasswordModel(body.email)
        return restStore.restApi.recoverPassword(requestModel)
    }

    /**
     * The stored user is merged with the request and marked unsynced so loadProfile sends it
     * later. The Single.just argument is evaluated when this method is called, even when a stored
     * user exists.
     */
    override fun resetPassword(body: SaveUserRequest) =
        userDao.getUser()
            .map { userMapper.mergeUserEntity(body, it).copy(synced = false) }
            .switchIfEmpty(Single.just(userMapper.mergeUserEntity(body, null)))
            .doOnSuccess { userDao.replaceUser(it) }
            .flatMap { entity -> withAccount(entity) }

    /**
     * The tracker is marked dirty at call time, before subscription and whatever the logout
     * request returns.
     */
    override fun logout(): Completable {
        cacheController.markDirty()
        return restStore.restApi.logout()
    }

    /**
     * Tokens, device, user and e-mail account are saved before getUser runs, so any server sync
     * it triggers happens after login.
     */
    private fun authenticationWithEmail(function: (AuthorizationData) -> Single<EmailAuthModel>) =
        userDao.getAgreement()
            .flatMapCompletable { agreement ->
                val authData = authorizationDataBuilder.mapAgreement(agreement)
                // The caller's request is built from this authorization data; the response is
                // saved in doOnSuccess, so everything is stored before getUser subscribes.
                function(authData)
                    .doOnSuccess { saveEmailAuth(it, authData) }
                    .ignoreElement()
            }
            .andThen(getUser())

    /**
     * Registers the device with the server: tokens are saved first, then the device entity, then
     * the agreement is marked sent, and the stored entity is mapped back to the domain device.
     */
    private fun registerDevice(): Single<Device> =
        userDao.getAgreement()
            .flatMap { agreement ->
                val authData = authorizationDataBuilder.mapAgreement(agreement)
                // The request carries the identifiers and agreement time taken from the
                // authorization data.
                restStore.restApi.registerDevice(deviceRequest(authData))
                    .doOnSuccess { saveTokens(it.auth) }
                    .map { deviceMapper.toDeviceEntity(it.device, authData) }
                    .doOnSuccess { userDao.replaceDevice(it) }
                    // The agreement is stored again as sent, keeping its id and time.
                    .doOnSuccess { userDao.insertAgreement(AgreementEntity(agreement.agreementId, agreement.sentTime, true)) }
                    .map { deviceMapper.toDeviceDomainModel(it) }
            }

    /**
     * Fetches the server profile, maps it without an existing entity (null) and replaces the
     * stored user.
     */
    private fun fetchUser() =
        restStore.restApi.getUser()
            // A user fetched from the server is stored as already synced.
            .map { userMapper.fromUserProperties(it.userProperties, null).copy(synced = true) }
            .doOnSuccess { userDao.replaceUser(it) }

    /**
     * Pairs the user with the latest stored account; with no account the mapping runs with null,
     * deferred by fromCallable until subscription.
     */
    private fun withAccount(user: UserEntity): Single<User> =
        userDao.getLatestUserAccount()
            .map { userMapper.toUserDomainModel(user, it) }
            .switchIfEmpty(Single.fromCallable { userMapper.toUserDomainModel(user, null) })

    /**
     * Saves, in order, tokens, device, user (as synced) and an EMAIL account stamped with the
     * current time, all from one auth response.
     */
    private fun saveEmailAuth(emailAuth: EmailAuthModel, authData: AuthorizationData) {
        saveTokens(emailAuth.auth)
        userDao.replaceDevice(deviceMapper.toDeviceEntity(emailAuth.device, authData))
        userDao.replaceUser(userMapper.fromUserProperties(emailAuth.user.userProperties, null).copy(synced = true))
        userDao.replaceUserAccount(
            UserAccountEntity(
                0,
                accountType = AccountType.EMAIL,
                email = emailAuth.user.emailAccount.email,
                isConfirmed = emailAuth.user.emailAccount.isConfirmed,
                updatedAt = OffsetDateTime.now()
            )
        )
    }

    /**
     * Field values are passed positionally, so their order must match the DeviceRequestModel
     * constructor.
     */
    private fun deviceRequest(authData: AuthorizationData) = with(authData) {
        DeviceRequestModel(uuid, agreementTime, timeZone, advertisingId, hardwareId, pushToken)
    }

    private fun emailRequest(authData: AuthorizationData, request: EmailAuthRequest) =
        EmailAuthRequestModel(deviceRequest(authData), CreateEmailAccountModel(request.email, request.password))

    /**
     * The access and refresh tokens go into the encrypted preferences under the keys "access" and
     * "refresh", each written in its own edit.
     */
    private fun saveTokens(authModel: AuthModel) {
        with(authModel) {
            tokenStorage.encryptedPreferences.edit { putString("access", accessToken) }
            tokenStorage.encryptedPreferences.edit { putString("refresh", refreshToken) }
        }
    }
}
