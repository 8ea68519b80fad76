/*
 * Reads every Purchase row from the cursor into PurchaseEntity objects, for the Flowable that
 * PurchaseDao2.observePurchases builds and runs again whenever the Purchase table changes. Columns
 * are read by position in the select order, productId through flow_topic. The query runs outside a
 * transaction, and its statement is released only when this object is finalized.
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

public final class PurchaseFlowableCallable implements Callable<List<PurchaseEntity>> {
    public final PurchaseDao2 dao;
    public final RoomSQLiteQuery queryStatement;

    public PurchaseFlowableCallable(PurchaseDao2 purchaseDao2, RoomSQLiteQuery queryStatement) {
        this.dao = purchaseDao2;
        this.queryStatement = queryStatement;
    }

    @Override // java.util.concurrent.Callable
    public final List<PurchaseEntity> call() throws Exception {
        PurchaseDao2 purchaseDao2 = this.dao;
        Cursor query = DBUtil.query(purchaseDao2.database, this.queryStatement, false);
        try {
            // The list is sized to the row count; an empty table yields an empty list.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String productId = query.isNull(0) ? null : query.getString(0);
                String orderId = query.isNull(1) ? null : query.getString(1);
                String purchaseToken = query.isNull(2) ? null : query.getString(2);
                PurchaseTypeMapper purchaseTypeMapper = purchaseDao2.typeConverter;
                // The purchase type is stored as an integer and mapped back to a PurchaseType by
                // PurchaseTypeMapper.fromIndex.
                int typeIndex = query.getInt(3);
                purchaseTypeMapper.getClass();
                PurchaseType purchaseType = PurchaseTypeMapper.fromIndex(typeIndex);
                // Booleans are stored as integers; 0 reads as false and any other value, such as
                // 2, reads as true.
                boolean synced = query.getInt(4) != 0;
                boolean active = query.getInt(5) != 0;
                String group = query.isNull(6) ? null : query.getString(6);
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
