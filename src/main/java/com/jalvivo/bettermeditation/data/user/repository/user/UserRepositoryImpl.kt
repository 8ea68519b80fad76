package com.jalvivo.bettermeditation.data.user.repository.user

import androidx.core.content.edit

import api.model.RecoverPasswordModel
import app.user.AuthModel
import authorization.AuthorizationData
import authorization.AuthorizationDataBuilder
import business.BusinessUserProperties
import cache.CacheController
import com.jalvivo.bettermeditation.data.user.entity.business.BusinessUserStatusEntity
import com.jalvivo.bettermeditation.data.user.model.business.BusinessUserStatusModel
import com.jalvivo.bettermeditation.domain.core.network.CacheState
import com.jalvivo.bettermeditation.domain.user.model.business.BusinessUserStatus
import com.google.android.gms.measurement.internal.m1_2
import database.BusinessUserPropertiesEntity
import data.entity.UserAccountEntity
import data.mapper.DeviceMapper
import data.mapper.UserMapper
import app.auth.AuthRepository
import app.request.AcceptAgreementRequest
import app.request.EmailAuthRequest
import app.request.RecoverPasswordRequest
import app.request.SaveUserRequest
import auth.TokenStorage

import io.reactivex.Completable
import io.reactivex.Single

internal class UserRepositoryImpl(
    private val localStore: LocalStore,
    private val restStore: RestStore,
    private val userMapper: UserMapper,
    private val deviceMapper: DeviceMapper,
    private val authorizationDataBuilder: AuthorizationDataBuilder,
    private val authValidator: AuthValidator,
    private val agreementMapper: m1_2,
    private val tokenStorage: TokenStorage,
    private val cacheController: CacheController,
) : AuthRepository {

    // One shared upstream for all subscribers while a check is in flight
    private val authSharedSingle =
        Single.defer {
            // Concurrent subscribers share one DAO read while it is in flight; a later subscriber
            // starts a new read. A missing account yields false.
            localStore.dao.getUserAccount()
                .map { authValidator.isAuthorized(it) }
                .toSingle(false)
        }.toFlowable().share().singleOrError()

    override fun registerWithEmail(request: EmailAuthRequest) =
        authenticationWithEmail { restStore.api.registerWithEmail(request, it) }

    override fun loginWithEmail(request: EmailAuthRequest) =
        authenticationWithEmail { restStore.api.loginWithEmail(request, it) }

    override fun verifyAccount(request: AcceptAgreementRequest): Completable =
        Completable.fromAction {
            localStore.dao.saveAgreement(agreementMapper.domainToEntity(request))
        }

    override suspend fun getBusinessProperties(): BusinessUserProperties {
        // A dirty cache refreshes the stored properties from the server. If that call throws,
        // nothing is saved and the state stays dirty.
        if (cacheController.getState() == CacheState.DIRTY) {
            val userProperties = restStore.api.getBusinessUserProperties()

            val status = when (userProperties.status) {
                BusinessUserStatusModel.ACTIVE -> BusinessUserStatusEntity.ACTIVE
                BusinessUserStatusModel.DEACTIVATED -> BusinessUserStatusEntity.DEACTIVATED
                BusinessUserStatusModel.EXCEEDED -> BusinessUserStatusEntity.EXCEEDED
            }
            val companyName = userProperties.company.alias()

            // The properties are always written with id 0L.
            val propertiesEntity = BusinessUserPropertiesEntity(0L, companyName, status)
            localStore.dao.saveBusinessProperties(propertiesEntity)
        }

        val businessProperties = localStore.dao.getBusinessProperties()
        val status = when (businessProperties.status) {
            BusinessUserStatusEntity.DEACTIVATED -> BusinessUserStatus.DEACTIVATED
            BusinessUserStatusEntity.ACTIVE -> BusinessUserStatus.ACTIVE
            BusinessUserStatusEntity.EXCEEDED -> BusinessUserStatus.EXCEEDED
        }
        return BusinessUserProperties(status, businessProperties.companyName).also {
            // The cache is marked fresh only after the stored row has been read and mapped.
            cacheController.markFresh()
        }
    }

    override fun observeState() = authSharedSingle

    override fun observeAgreement() =
        localStore.dao.observeUserAccount()
            .map { agreementMapper.entityToDomain(it) }
            .distinctUntilChanged()

    override fun getDevice() =
        localStore.dao.getDevice()
            .toSingle()
            .map { deviceMapper.entityToDomain(it) }
            .onErrorResumeNext {
                Single.just(deviceMapper.createDevice())
            }

    override suspend fun getAccountOTT(): String = restStore.api.getAccountOTT().token

    /**
     * Any other error from the local read also falls back to syncUser.
     */
    override fun getUser() =
        localStore.dao.getUser()
            .flatMapSingle { Single.just(userMapper.entityToDomain(it)) }
            // flatMapSingle signals NoSuchElementException when the source completes (empty)
            .onErrorResumeNext { syncUser() }

    /**
     * With a stored account it is merged with a fresh read of that account. Without one it is
     * fetched from the server and saved, and the deferral keeps that request from being made
     * otherwise.
     */
    override fun syncUser() =
        localStore.dao.getUserAccount()
            .flatMapSingleElement { retrieveUser(it) }
            .switchIfEmpty(Single.defer { fetchUser() })
            .flatMap { entity ->
                Single.just(userMapper.entityToDomain(entity))
            }

    override fun getAgreementState() =
        localStore.dao.getAgreementState().map { agreementMapper.entityToDomain(it) }

    override fun changePassword(request: RecoverPasswordRequest): Completable {
        val requestModel = RecoverPasswordModel(request.email)
        return restStore.api.recoverPassword(requestModel)
    }

    override fun saveUser(request: SaveUserRequest) =
        localStore.dao.getUserAccount()
            .map { userMapper.mergeUserEntity(request, it) }
            .switchIfEmpty(Single.just(userMapper.mergeUserEntity(request, null)))
            .doOnSuccess { localStore.dao.saveUser(it) }
            .flatMap { entity ->
                Single.just(userMapper.entityToDomain(entity))
            }

    override fun logout(): Completable {
        // The cache is marked dirty before the logout request is subscribed, so it stays dirty
        // even if logout fails.
        cacheController.markDirty()
        return restStore.api.logout()
    }

    /**
     * Tokens are saved before getUser runs, so any server sync it triggers happens after login.
     */
    private fun authenticationWithEmail(function: (AuthorizationData) -> Single<AuthModel>) =
        localStore.dao.getAgreementState()
            .flatMapCompletable { agreement ->
                function(authorizationDataBuilder.build(agreement))
                    .doOnSuccess { saveTokens(it) }
                    .ignoreElement()
            }
            .andThen(getUser())

    private fun fetchUser() =
        restStore.api.getUser()
            .map { userMapper.responseToEntity(it) }
            .doOnSuccess { localStore.dao.saveUser(it) }

    private fun retrieveUser(account: UserAccountEntity) =
        localStore.dao.getUserAccount()
            .toSingle()
            .map { stored -> userMapper.mergeAccounts(stored, account) }
            .onErrorResumeNext { fetchUser() }

    private fun saveTokens(authModel: AuthModel) {
        with(authModel) {
            tokenStorage.preferences.edit { putString("access", accessToken) }
            tokenStorage.preferences.edit { putString("refresh", refreshToken) }
        }
    }
}
