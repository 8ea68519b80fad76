/*
 * Room insertion adapter that writes a PurchaseEntity as one INSERT OR REPLACE row in Purchase,
 * binding each field to its numbered placeholder.
 */
package app.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.jalvivo.bettermeditation.database.AppDatabase
import app.journey.model3.PurchaseEntity

internal class PurchaseInsertionAdapter(
    private val converters: PurchaseDao2,
    database: AppDatabase
) : EntityInsertionAdapter<PurchaseEntity>(database) {

    /**
     * The column order here fixes the 1-based placeholder indexes used in bind. group is
     * backquoted because GROUP is an SQL keyword.
     */
    override fun createQuery() =
        "INSERT OR REPLACE INTO `Purchase` (`productId`,`orderId`,`purchaseToken`,`purchaseType`,`synced`,`active`,`group`,`flow_topic`) VALUES (?,?,?,?,?,?,?,?)"

    /**
     * Null strings are bound as SQL NULL through their own branch, since bindString does not take
     * null.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: PurchaseEntity) {
        if (entity.productId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.productId)
        }
        if (entity.orderId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, entity.orderId)
        }
        if (entity.purchaseToken == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.purchaseToken)
        }
        // Stores the enum's typeIndex, which is the number PurchaseDao's ORDER BY purchaseType
        // sorts on.
        statement.bindLong(4, entity.purchaseType.typeIndex.toLong())
        // Booleans become 0 or 1. An entity with synced true and active false writes 1 and 0, and
        // only rows with active 1 reach observePurchases.
        statement.bindLong(5, if (entity.synced) 1 else 0)
        statement.bindLong(6, if (entity.active) 1 else 0)
        // group is stored as its groupValue text, and a null group as NULL.
        val _tmp_group: String? = entity.group?.groupValue
        if (_tmp_group == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmp_group)
        }
        if (entity.flowTopic == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, entity.flowTopic)
        }
    }
}
