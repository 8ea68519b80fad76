/*
 * Reads every SkuDetails row into SkuDetails2 objects for the Single that
 * PurchaseDao2.loadSkuDetails returns. Columns are read by position in the select order, id
 * through billing_period, and the query runs outside a transaction. Period columns are stored as
 * text and parsed with java.time.Period; the query statement is released only when this object is
 * finalized.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.jalvivo.bettermeditation.database.entities.PurchaseType;

import app.database.converter.PurchaseTypeMapper;
import app.journey.model3.SkuDetails2;
import androidx.room.util.DBUtil;

import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsQueryCallable implements Callable<List<SkuDetails2>> {
    public final PurchaseDao2 dao;
    public final RoomSQLiteQuery queryStatement;

    public SkuDetailsQueryCallable(PurchaseDao2 purchaseDao2, RoomSQLiteQuery queryStatement) {
        this.dao = purchaseDao2;
        this.queryStatement = queryStatement;
    }

    @Override // java.util.concurrent.Callable
    public final List<SkuDetails2> call() throws Exception {
        PurchaseDao2 purchaseDao2 = this.dao;
        Cursor query = DBUtil.query(purchaseDao2.database, this.queryStatement, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                Period billingPeriod = null;
                String id = query.isNull(0) ? null : query.getString(0);
                // Unlike introductory_price_amount_micro below, amount_micros is read without a
                // null check and kept as a primitive long.
                long amountMicros = query.getLong(1);
                String currencyCode = query.isNull(2) ? null : query.getString(2);
                PurchaseTypeMapper purchaseTypeMapper = purchaseDao2.typeConverter;
                int typeIndex = query.getInt(3);
                purchaseTypeMapper.getClass();
                PurchaseType purchaseType = PurchaseTypeMapper.fromIndex(typeIndex);
                String introductoryPrice = query.isNull(4) ? null : query.getString(4);
                // Boxed as a Long so a NULL column stays null instead of becoming a number.
                Long introductoryPriceAmountMicro = query.isNull(5) ? null : Long.valueOf(query.getLong(5));
                String trialPeriodValue = query.isNull(6) ? null : query.getString(6);
                // Period.parse expects ISO-8601 text such as P1W, which gives 7 days; malformed
                // text throws DateTimeParseException and aborts the whole read.
                Period trialPeriod = trialPeriodValue != null ? Period.parse(trialPeriodValue) : null;
                String billingPeriodValue = query.isNull(7) ? null : query.getString(7);
                // billingPeriod starts as null, so a NULL column leaves the SKU with no billing
                // period.
                if (billingPeriodValue != null) {
                    billingPeriod = Period.parse(billingPeriodValue);
                }
                arrayList.add(new SkuDetails2(id, amountMicros, currencyCode, purchaseType, introductoryPrice, introductoryPriceAmountMicro, trialPeriod, billingPeriod));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    @Override
    public final void finalize() {
        this.queryStatement.release();
    }
}
