/*
 * Room insertion adapter that writes a SkuDetails2 as one INSERT OR REPLACE row in SkuDetails,
 * binding its eight fields to placeholders in column order.
 */
package app.database.dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.jalvivo.bettermeditation.database.AppDatabase
import app.journey.model3.SkuDetails2

internal class SkuDetailsInsertionAdapter(
    private val converters: PurchaseDao2,
    database: AppDatabase
) : EntityInsertionAdapter<SkuDetails2>(database) {

    override fun createQuery() =
        "INSERT OR REPLACE INTO `SkuDetails` (`id`,`amount_micros`,`currency_code`,`type`,`introductory_price`,`introductory_price_amount_micro`,`trial_period`,`billing_period`) VALUES (?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: SkuDetails2) {
        if (entity.id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, entity.id)
        }
        // amountMicros is a non-null Long, so it is bound directly with no null branch.
        statement.bindLong(2, entity.amountMicros)
        if (entity.currencyCode == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, entity.currencyCode)
        }
        // The type enum is stored as its typeIndex number.
        statement.bindLong(4, entity.type.typeIndex.toLong())
        if (entity.introductoryPrice == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, entity.introductoryPrice)
        }
        // After the null check the nullable Long smart-casts, so bindLong gets a plain value.
        if (entity.introductoryPriceAmountMicros == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, entity.introductoryPriceAmountMicros)
        }
        // Trial and billing periods are stored as their toString() text. A null period becomes
        // NULL, so column 7 is NULL when there is no trial period.
        val _tmpTrialPeriod: String? = entity.trialPeriod?.toString()
        if (_tmpTrialPeriod == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmpTrialPeriod)
        }
        val _tmpBillingPeriod: String? = entity.billingPeriod?.toString()
        if (_tmpBillingPeriod == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpBillingPeriod)
        }
    }
}
