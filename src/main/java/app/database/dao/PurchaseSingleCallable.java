/*
 * Turns the rows of the Purchase table into a list of PurchaseEntity objects for the Single
 * returned by PurchaseDao2.loadPurchases, which runs this once per subscription. Columns are read
 * by their position in the select list, so the query must keep productId first and flow_topic
 * last. The statement is released only when this object is finalized, letting the same query be
 * run again.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.jalvivo.bettermeditation.database.entities.PurchaseGroupTypeKt;
import com.jalvivo.bettermeditation.database.entities.PurchaseType;

import app.database.converter.PurchaseTypeMapper;
import app.journey.model3.PurchaseEntity;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PurchaseSingleCallable implements Callable<List<PurchaseEntity>> {
    public final PurchaseDao2 dao;
    public final RoomSQLiteQuery queryStatement;

    public PurchaseSingleCallable(PurchaseDao2 purchaseDao2, RoomSQLiteQuery queryStatement) {
        this.dao = purchaseDao2;
        this.queryStatement = queryStatement;
    }

    @Override // java.util.concurrent.Callable
    public final List<PurchaseEntity> call() throws Exception {
        PurchaseDao2 purchaseDao2 = this.dao;
        Cursor query = DBUtil.query(purchaseDao2.database, this.queryStatement, false);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String productId = query.isNull(0) ? null : query.getString(0);
                String orderId = query.isNull(1) ? null : query.getString(1);
                String purchaseToken = query.isNull(2) ? null : query.getString(2);
                PurchaseTypeMapper purchaseTypeMapper = purchaseDao2.typeConverter;
                int typeIndex = query.getInt(3);
                purchaseTypeMapper.getClass();
                PurchaseType purchaseType = PurchaseTypeMapper.fromIndex(typeIndex);
                // synced and active are stored as integers; 0 reads as false and any other value
                // as true.
                boolean synced = query.getInt(4) != 0;
                boolean active = query.getInt(5) != 0;
                // The group column is nullable text, converted to a purchase group type by
                // toPurchaseGroupType.
                String group = query.isNull(6) ? null : query.getString(6);
                // Column 7, flow_topic, may be null and is passed through as a string.
                arrayList.add(new PurchaseEntity(productId, orderId, purchaseToken, purchaseType, synced, active, PurchaseGroupTypeKt.toPurchaseGroupType(group), query.isNull(7) ? null : query.getString(7)));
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
