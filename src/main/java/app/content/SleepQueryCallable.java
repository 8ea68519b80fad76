/*
 * Runs the Sleep SELECT built by SleepDaoImpl and turns each row into a SleepEntity, keeping the
 * cursor order, which is ascending position. RxRoom invokes call for every subscription of the
 * Single, so the same RoomSQLiteQuery is reused and is released only when this object is
 * finalized.
 */
package app.content;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import media.SleepEntity;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SleepQueryCallable implements Callable {
    public final RoomSQLiteQuery query;

    public final SleepDaoImpl dao;

    public SleepQueryCallable(final SleepDaoImpl dao, final RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList arrList;
        // Passing false tells DBUtil not to copy the cursor into memory, so rows are read straight
        // from the open cursor.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // The list is presized to the row count so it never has to grow.
            arrList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column indexes follow the SELECT list, with 0 for id through 7 for position, so
                // any change to that SELECT must be mirrored here.
                final int id = cursor.getInt(0);
                final boolean payable = cursor.getInt(1) != 0;
                String image;
                // A NULL text column stays null in the entity; the same check applies to columns 3
                // to 5.
                if (cursor.isNull(2)) {
                    image = null;
                } else {
                    image = cursor.getString(2);
                }
                String audio;
                if (cursor.isNull(3)) {
                    audio = null;
                } else {
                    audio = cursor.getString(3);
                }
                String title;
                if (cursor.isNull(4)) {
                    title = null;
                } else {
                    title = cursor.getString(4);
                }
                String description;
                if (cursor.isNull(5)) {
                    description = null;
                } else {
                    description = cursor.getString(5);
                }

                final double duration = cursor.getDouble(6);
                final int position = cursor.getInt(7);

                arrList.add(new SleepEntity(id, payable, image, audio, title, description, duration, position));
            }
        } finally {
            // Closing in finally means a failure while building an entity does not leave the
            // cursor open.
            cursor.close();
        }

        return arrList;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
