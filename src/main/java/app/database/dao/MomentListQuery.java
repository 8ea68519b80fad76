/*
 * When called, maps every row of the ordered Moment query to a MomentEntity and returns the list.
 * Columns are read by positions 0 to 8, matching the explicit column list that
 * MomentDao2.loadAllMoments selects. Reordering that SELECT would assign values to the wrong
 * fields without any error.
 */
package app.database.dao;

import android.database.Cursor;

import app.journey.model3.MomentEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MomentListQuery implements Callable {
    public final MomentDao2 repository;
    public final androidx.room.RoomSQLiteQuery query;

    public MomentListQuery(MomentDao2 momentDao2, androidx.room.RoomSQLiteQuery query) {
        this.repository = momentDao2;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = androidx.room.util.DBUtil.query(this.repository.database, this.query, false);
        try {
            // Sized to the row count. No rows gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                boolean payable = false;
                // A nonzero integer means payable. For example, a stored 1 reads as true.
                if (cursor.getInt(1) != 0) {
                    payable = true;
                }
                String color = null;
                // NULL columns become null strings instead of being read as text.
                String image = cursor.isNull(2) ? null : cursor.getString(2);
                String audio = cursor.isNull(3) ? null : cursor.getString(3);
                String title = cursor.isNull(4) ? null : cursor.getString(4);
                String description = cursor.isNull(5) ? null : cursor.getString(5);
                double duration = cursor.getDouble(6);
                int position = cursor.getInt(7);
                if (!cursor.isNull(8)) {
                    color = cursor.getString(8);
                }
                arrayList.add(new MomentEntity(id, payable, image, audio, title, description, duration, position, color));
            }
            return arrayList;
        } finally {
            // Closed in finally so the cursor is freed even if mapping throws.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The acquired query is returned to Room only when this object is garbage collected.
        this.query.release();
    }
}
