/*
 * Implements purchase and SKU storage over a Room database: clearing and replacing purchases, bulk
 * inserting purchases and SKU details, and reading them back through RxJava. Writes run
 * synchronously inside transactions, while reads return a Single or Flowable whose callable reads
 * the database and the typeConverter field from this instance. A Single runs its callable once per
 * subscription; observePurchases is registered on the Purchase table, so it runs the query again
 * whenever that table changes.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.database.converter.PurchaseTypeMapper;
import app.journey.model3.PurchaseEntity;
import app.journey.model3.SkuDetails2;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe;
import io.reactivex.internal.operators.single.SingleCreate;

import java.util.List;

/**
 * Purchase and SKU access. The row callables read typeConverter from here, so
 * these fields must be set before any query runs.
 */
public final class PurchaseDao2 extends PurchaseDao {
    public final RoomDatabase database;
    public final PurchaseDeleteAll deleteAllStatement;
    public final PurchaseInsertionAdapter purchaseInsertAdapter;
    public final SkuDetailsInsertionAdapter skuDetailsInsertAdapter;
    /**
     * Points at the shared PurchaseTypeMapper instance; the callables fetch it but decode purchase
     * types through the static fromIndex.
     */
    public final PurchaseTypeMapper typeConverter = PurchaseTypeMapper.INSTANCE;

    public PurchaseDao2(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.purchaseInsertAdapter = new PurchaseInsertionAdapter(this, appDatabase);
        this.skuDetailsInsertAdapter = new SkuDetailsInsertionAdapter(this, appDatabase);
        this.deleteAllStatement = new PurchaseDeleteAll(appDatabase);
        new SkuDetailsDeleteAll(appDatabase);
    }

    @Override // app.database.dao.PurchaseDao
    public final void clearPurchases() {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement purchaseDeleteAll = this.deleteAllStatement;
        // The shared delete statement is acquired before the transaction starts and released after
        // it ends, in the finally block.
        SupportSQLiteStatement sqliteStatement = purchaseDeleteAll.acquire();
        appDatabase.beginTransaction();
        try {
            sqliteStatement.executeUpdateDelete();
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
            purchaseDeleteAll.release(sqliteStatement);
        }
    }

    @Override // app.database.dao.PurchaseDao
    public final SingleCreate loadPurchases() {
        // The query is acquired with zero bind arguments; the callable releases it from finalize,
        // not after each run, so the same query can be run on every subscription.
        return RxRoom.createSingle(new PurchaseSingleCallable(this, RoomSQLiteQuery.acquire("SELECT `Purchase`.`productId` AS `productId`, `Purchase`.`orderId` AS `orderId`, `Purchase`.`purchaseToken` AS `purchaseToken`, `Purchase`.`purchaseType` AS `purchaseType`, `Purchase`.`synced` AS `synced`, `Purchase`.`active` AS `active`, `Purchase`.`group` AS `group`, `Purchase`.`flow_topic` AS `flow_topic` FROM Purchase", 0)));
    }

    @Override // app.database.dao.PurchaseDao
    public final SingleCreate loadSkuDetails() {
        // Each subscription reads the whole SkuDetails table once; SkuDetailsQueryCallable turns
        // the rows into SkuDetails2 objects.
        return RxRoom.createSingle(new SkuDetailsQueryCallable(this, RoomSQLiteQuery.acquire("SELECT `SkuDetails`.`id` AS `id`, `SkuDetails`.`amount_micros` AS `amount_micros`, `SkuDetails`.`currency_code` AS `currency_code`, `SkuDetails`.`type` AS `type`, `SkuDetails`.`introductory_price` AS `introductory_price`, `SkuDetails`.`introductory_price_amount_micro` AS `introductory_price_amount_micro`, `SkuDetails`.`trial_period` AS `trial_period`, `SkuDetails`.`billing_period` AS `billing_period` FROM SkuDetails", 0)));
    }

    @Override // app.database.dao.PurchaseDao
    public final FlowableFlatMapMaybe observePurchases() {
        // The false argument means the query is not run inside a transaction; listing the Purchase
        // table makes Room run the callable again whenever that table is invalidated.
        return RxRoom.createFlowable(this.database, false, new String[]{"Purchase"}, new PurchaseFlowableCallable(this, RoomSQLiteQuery.acquire("SELECT `Purchase`.`productId` AS `productId`, `Purchase`.`orderId` AS `orderId`, `Purchase`.`purchaseToken` AS `purchaseToken`, `Purchase`.`purchaseType` AS `purchaseType`, `Purchase`.`synced` AS `synced`, `Purchase`.`active` AS `active`, `Purchase`.`group` AS `group`, `Purchase`.`flow_topic` AS `flow_topic` FROM Purchase", 0)));
    }

    @Override // app.database.dao.PurchaseDao
    public final void replacePurchases(List<PurchaseEntity> list) {
        RoomDatabase appDatabase = this.database;
        // replacePurchases skips assertNotSuspendingTransaction and wraps the parent's replace
        // logic, so its steps commit as one unit.
        appDatabase.beginTransaction();
        try {
            super.replacePurchases(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override // app.database.dao.PurchaseDao
    public final void insertPurchases(List<PurchaseEntity> list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotSuspendingTransaction();
        appDatabase.beginTransaction();
        try {
            // The whole list is inserted within this one transaction, so a failure part-way leaves
            // none of the list stored.
            this.purchaseInsertAdapter.insert(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }

    @Override // app.database.dao.PurchaseDao
    public final void insertSkuDetails(List<SkuDetails2> list) {
        RoomDatabase appDatabase = this.database;
        appDatabase.assertNotSuspendingTransaction();
        appDatabase.beginTransaction();
        try {
            // SKU details are inserted the same way; a failure part-way leaves none of the list
            // stored.
            this.skuDetailsInsertAdapter.insert(list);
            appDatabase.setTransactionSuccessful();
        } finally {
            appDatabase.endTransaction();
        }
    }
}
