/*
 * Room access to the Purchase and SkuDetails tables. observePurchases streams active purchases and
 * emits again whenever Purchase changes, while the Single loads each take one snapshot.
 * replacePurchases swaps the whole Purchase table in one transaction.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.journey.model3.PurchaseEntity
import app.journey.model3.SkuDetails2
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
abstract class PurchaseDao {

    /**
     * purchaseType is stored as its typeIndex, so rows with the higher index come first. The
     * filter active = 1 matches entities written with active set to true.
     */
    @Query("SELECT * FROM Purchase WHERE active = 1 ORDER BY purchaseType DESC")
    abstract fun observePurchases(): Flowable<List<PurchaseEntity>>

    /**
     * Unlike observePurchases, this includes inactive rows.
     */
    @Query("SELECT * FROM Purchase ORDER BY purchaseType DESC")
    abstract fun loadPurchases(): Single<List<PurchaseEntity>>

    @Query("SELECT * FROM SkuDetails")
    abstract fun loadSkuDetails(): Single<List<SkuDetails2>>

    @Query("DELETE FROM Purchase")
    abstract fun clearPurchases()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPurchases(purchases: List<PurchaseEntity>)

    @Transaction
    open fun replacePurchases(purchaseEntity: List<PurchaseEntity>) {
        clearPurchases()
        insertPurchases(purchaseEntity)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSkuDetails(skuDetails: List<SkuDetails2>)
}
