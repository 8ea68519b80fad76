/*
 * Declares storage for the user, device, agreement, user-account and business-properties records,
 * with RxJava or suspend return types. The replace and put helpers are built from the abstract
 * delete and insert calls. They always delete before inserting, so old rows are gone before the
 * new one is written.
 */
package com.jalvivo.bettermeditation.data.user.dao

import business.BusinessUserPropertiesEntity
import data.entity.AgreementEntity
import data.entity.DeviceEntity
import data.entity.UserAccountEntity
import data.entity.UserEntity
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe
import io.reactivex.internal.operators.maybe.MaybeFromCallable
import io.reactivex.internal.operators.single.SingleCreate

abstract class UserDao {

    abstract fun insertUser(user: UserEntity)

    abstract fun deleteUser()

    abstract fun getUser(): MaybeFromCallable<UserEntity>

    abstract fun insertDevice(device: DeviceEntity)

    abstract fun deleteDevice()

    abstract fun getDevice(): MaybeFromCallable<DeviceEntity>

    abstract fun insertAgreement(agreement: AgreementEntity)

    abstract fun getAgreement(): SingleCreate<AgreementEntity>

    abstract fun observeAgreement(): FlowableFlatMapMaybe<Any, List<AgreementEntity>>

    abstract fun deleteUserAccount()

    abstract fun insertUserAccount(userAccountEntity: UserAccountEntity)

    abstract fun getLatestUserAccount(): MaybeFromCallable<UserAccountEntity>

    /**
     * Delete then insert as two separate calls; UserDaoImpl overrides this to wrap both in one
     * transaction.
     */
    open fun replaceUser(user: UserEntity) {
        deleteUser()
        insertUser(user)
    }

    open fun replaceDevice(deviceEntity: DeviceEntity) {
        deleteDevice()
        insertDevice(deviceEntity)
    }

    open fun replaceUserAccount(userAccount: UserAccountEntity) {
        deleteUserAccount()
        insertUserAccount(userAccount)
    }

    abstract suspend fun insertBusinessUserProperties(businessUserProperties: BusinessUserPropertiesEntity)

    abstract suspend fun deleteBusinessUserProperties()

    abstract suspend fun getBusinessUserProperties(): BusinessUserPropertiesEntity?

    open suspend fun putBusinessUserProperties(businessUserProperties: BusinessUserPropertiesEntity) {
        // Each suspend call runs on its own, and nothing here joins the delete and insert in one
        // transaction.
        deleteBusinessUserProperties()
        insertBusinessUserProperties(businessUserProperties)
    }
}
