/*
 * Provides the reusable Room statement that deletes all rows of the Purchase table;
 * PurchaseDao2.clearPurchases runs it in a transaction.
 */
package app.database.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

public final class PurchaseDeleteAll extends SharedSQLiteStatement {
    public PurchaseDeleteAll(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM Purchase";
    }
}
