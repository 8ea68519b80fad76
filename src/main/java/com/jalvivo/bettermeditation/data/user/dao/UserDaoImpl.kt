/*
 * Room-style implementation of UserDao over one RoomDatabase. Blocking writes wrap an insertion
 * adapter or a reusable delete statement in a transaction. Reads build a query and hand it to a
 * callable that RxJava or CoroutinesRoom runs later. All adapters and statements are created once
 * in the constructor from the same database. The replace overrides wrap the base class's
 * delete-then-insert in one transaction, so both steps commit together or roll back together.
 */
package com.jalvivo.bettermeditation.data.user.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import business.BusinessUserPropertiesEntity
import com.jalvivo.bettermeditation.data.user.entity.business.BusinessUserStatusEntity
import com.jalvivo.bettermeditation.database.AppDatabase
import app.database.converter.GsonHelper
import androidx.room.util.DBUtil
import data.entity.AgreementEntity
import data.entity.DeviceEntity
import data.entity.UserAccountEntity
import data.entity.UserEntity
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe
import io.reactivex.internal.operators.maybe.MaybeFromCallable
import io.reactivex.internal.operators.single.SingleCreate
import java.util.concurrent.Callable

public class UserDaoImpl(
  appDatabase: AppDatabase,
) : UserDao() {
  /**
   * Shared by every method and by the callables, which read it as userDao.database.
   */
  @JvmField public val database: RoomDatabase

  @JvmField public val converters: GsonHelper

  @JvmField public val deviceInsertionAdapter: DeviceInsertionAdapter

  @JvmField public val userInsertionAdapter: UserInsertionAdapter

  @JvmField public val agreementInsertionAdapter: AgreementInsertionAdapter

  @JvmField public val userAccountInsertionAdapter: UserAccountInsertionAdapter

  @JvmField public val businessUserPropertiesInsertionAdapter: BusinessUserPropertiesInsertionAdapter

  /**
   * The delete statements are prepared once and handed out per call through acquire and release.
   */
  @JvmField public val deleteDeviceStatement: DeviceDeleteAllQuery

  @JvmField public val deleteUserStatement: UserDeleteAllQuery

  @JvmField public val deleteUserAccountStatement: DeleteAllUserAccountsStatement

  @JvmField public val deleteBusinessUserPropertiesStatement: DeleteAllBusinessUserPropertiesStatement

  init {
    this.database = appDatabase
    this.converters = GsonHelper()
    this.deviceInsertionAdapter = DeviceInsertionAdapter(appDatabase)
    // These two adapters receive this DAO as well as the database.
    this.userInsertionAdapter = UserInsertionAdapter(this, appDatabase)
    this.agreementInsertionAdapter = AgreementInsertionAdapter(appDatabase)
    this.userAccountInsertionAdapter = UserAccountInsertionAdapter(appDatabase)
    this.businessUserPropertiesInsertionAdapter = BusinessUserPropertiesInsertionAdapter(this, appDatabase)
    this.deleteDeviceStatement = DeviceDeleteAllQuery(appDatabase)
    this.deleteUserStatement = UserDeleteAllQuery(appDatabase)
    this.deleteUserAccountStatement = DeleteAllUserAccountsStatement(appDatabase)
    this.deleteBusinessUserPropertiesStatement = DeleteAllBusinessUserPropertiesStatement(appDatabase)
  }

  public override fun insertUser(user: UserEntity) {
    // Room guard against calling this blocking write from inside a suspending transaction.
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      userInsertionAdapter.insert(user)
      // Without this flag, endTransaction rolls the insert back.
      database.setTransactionSuccessful()
    }
    finally {
      database.endTransaction()
    }
  }

  public override fun deleteUser() {
    database.assertNotSuspendingTransaction()
    // The reusable statement is acquired before the transaction and released in finally after it
    // ends.
    val _stmt = deleteUserStatement.acquire()
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    }
    finally {
      database.endTransaction()
      deleteUserStatement.release(_stmt)
    }
  }

  public override fun getUser(): MaybeFromCallable<UserEntity> {
    val _sql: String = "SELECT `User`.`id` AS `id`, `User`.`onboarding_passed` AS `onboarding_passed`, `User`.`chosen_goals` AS `chosen_goals`, `User`.`synced` AS `synced`, `User`.`main_goals` AS `main_goals`, `User`.`additional_goal` AS `additional_goal` FROM User LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The callable owns the statement, and MaybeFromCallable runs the query only when subscribed,
    // once per subscription.
    return MaybeFromCallable(UserFetchCallable(this, _statement))
  }

  public override fun insertDevice(device: DeviceEntity) {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      deviceInsertionAdapter.insert(device)
      database.setTransactionSuccessful()
    }
    finally {
      database.endTransaction()
    }
  }

  public override fun deleteDevice() {
    database.assertNotSuspendingTransaction()
    val _stmt = deleteDeviceStatement.acquire()
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    }
    finally {
      database.endTransaction()
      deleteDeviceStatement.release(_stmt)
    }
  }

  public override fun getDevice(): MaybeFromCallable<DeviceEntity> {
    val _sql: String = "SELECT `Device`.`id` AS `id`, `Device`.`uuid` AS `uuid`, `Device`.`hardware_id` AS `hardware_id`, `Device`.`push_token` AS `push_token`, `Device`.`adv_id` AS `adv_id`, `Device`.`time_zone` AS `time_zone` FROM Device LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Same deferred pattern as getUser, reading the device columns.
    return MaybeFromCallable(DeviceFetchCallable(this, _statement))
  }

  public override fun insertAgreement(agreement: AgreementEntity) {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      agreementInsertionAdapter.insert(agreement)
      database.setTransactionSuccessful()
    }
    finally {
      database.endTransaction()
    }
  }

  public override fun getAgreement(): SingleCreate<AgreementEntity> {
    val _sql: String = "SELECT `Agreement`.`id` AS `id`, `Agreement`.`time` AS `time`, `Agreement`.`sent` AS `sent` FROM Agreement LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // RxRoom.createSingle also defers the query until subscription time.
    return RxRoom.createSingle(AgreementFetchCallable(this, _statement))
  }

  public override fun observeAgreement(): FlowableFlatMapMaybe<Any, List<AgreementEntity>> {
    val _sql: String = "SELECT `Agreement`.`id` AS `id`, `Agreement`.`time` AS `time`, `Agreement`.`sent` AS `sent` FROM Agreement LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Emits on subscription and again each time Room reports a change to the Agreement table;
    // false means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(database, false, arrayOf("Agreement"), AgreementListQueryCallable(this, _statement))
  }

  public override fun deleteUserAccount() {
    database.assertNotSuspendingTransaction()
    val _stmt = deleteUserAccountStatement.acquire()
    database.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      database.setTransactionSuccessful()
    }
    finally {
      database.endTransaction()
      deleteUserAccountStatement.release(_stmt)
    }
  }

  public override fun insertUserAccount(userAccountEntity: UserAccountEntity) {
    database.assertNotSuspendingTransaction()
    database.beginTransaction()
    try {
      userAccountInsertionAdapter.insert(userAccountEntity)
      database.setTransactionSuccessful()
    }
    finally {
      database.endTransaction()
    }
  }

  public override fun getLatestUserAccount(): MaybeFromCallable<UserAccountEntity> {
    // Picks the newest row by updated_at. That column is stored as formatted text, so ORDER BY
    // compares strings, not instants.
    val _sql: String = "SELECT `UserAccounts`.`id` AS `id`, `UserAccounts`.`type` AS `type`, `UserAccounts`.`email` AS `email`, `UserAccounts`.`is_confirmed` AS `is_confirmed`, `UserAccounts`.`updated_at` AS `updated_at` FROM UserAccounts ORDER BY updated_at DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // LatestUserAccountCallable closes the cursor on each run and releases this statement only
    // when it is finalized.
    return MaybeFromCallable<UserAccountEntity>(LatestUserAccountCallable(this, _statement))
  }

  public override suspend fun insertBusinessUserProperties(businessUserProperties: BusinessUserPropertiesEntity):
      Unit {
    // Runs the upsert callable inside a transaction on Room's coroutine path.
    return CoroutinesRoom.execute<Unit>(database, true, BusinessUserPropertiesUpsertCallable(this, businessUserProperties) as Callable<Unit>)
  }

  public override suspend fun deleteBusinessUserProperties() {
    // The true flag already runs this in a transaction, and the explicit begin and end inside the
    // callable nest within it.
    return CoroutinesRoom.execute(database, true, object : Callable<Unit> {
      public override fun call(): Unit {
        val _stmt = deleteBusinessUserPropertiesStatement.acquire()
        database.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          database.setTransactionSuccessful()
        }
        finally {
          database.endTransaction()
          deleteBusinessUserPropertiesStatement.release(_stmt)
        }
      }
    })
  }

  public override suspend fun getBusinessUserProperties(): BusinessUserPropertiesEntity? {
    val _sql: String = "SELECT `BusinessUserProperties`.`id` AS `id`, `BusinessUserProperties`.`company_name` AS `company_name`, `BusinessUserProperties`.`status` AS `status` FROM BusinessUserProperties LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Lets Room cancel the running query when the calling coroutine is cancelled.
    val _cancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<BusinessUserPropertiesEntity?> {
      public override fun call(): BusinessUserPropertiesEntity? {
        val _cursor = DBUtil.query(database, _statement, false)
        try {
          val _result: BusinessUserPropertiesEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long = _cursor.getLong(0)
            val _tmpCompanyName: String? = if (_cursor.isNull(1)) null else _cursor.getString(1)
            // Read without the isNull check used for company_name.
            val _tmp: String? = _cursor.getString(2)
            // The status column holds the enum constant's name.
            val _tmpStatus: BusinessUserStatusEntity? = if (_tmp == null) {
              null
            } else {
              // For example, "ACTIVE" maps to ACTIVE, while any unknown string such as a lowercase
              // "active" throws.
              when (_tmp) {
                "EXCEEDED" -> BusinessUserStatusEntity.EXCEEDED
                "DEACTIVATED" -> BusinessUserStatusEntity.DEACTIVATED
                "ACTIVE" -> BusinessUserStatusEntity.ACTIVE
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_tmp")
              }
            }
            // A NULL company_name or status fails at the !! with NullPointerException, while a
            // missing row returns null instead.
            _result = BusinessUserPropertiesEntity(_tmpId, _tmpCompanyName!!, _tmpStatus!!)
          }
          else {
            _result = null
          }
          return _result
        }
        finally {
          _cursor.close()
          // Released right after the query runs, so each call of this method acquires its own
          // statement.
          _statement.release()
        }
      }
    })
  }

  // Runs the inherited replace inside one transaction.
  public override fun replaceUser(user: UserEntity) {
    database.beginTransaction()
    try {
      // The inner deleteUser and insertUser begin nested transactions on the same connection, so a
      // failure in either rolls back both.
      super.replaceUser(user)
      database.setTransactionSuccessful()
    }
    finally {
      database.endTransaction()
    }
  }

  /**
   * Same single-transaction wrap as replaceUser, so an insert failure leaves the previous device
   * row in place.
   */
  public override fun replaceDevice(deviceEntity: DeviceEntity) {
    database.beginTransaction()
    try {
      super.replaceDevice(deviceEntity)
      database.setTransactionSuccessful()
    }
    finally {
      database.endTransaction()
    }
  }

  /**
   * Same wrap for user accounts, so the delete is undone if inserting the new account fails.
   */
  public override fun replaceUserAccount(userAccount: UserAccountEntity) {
    database.beginTransaction()
    try {
      super.replaceUserAccount(userAccount)
      database.setTransactionSuccessful()
    }
    finally {
      database.endTransaction()
    }
  }
}
