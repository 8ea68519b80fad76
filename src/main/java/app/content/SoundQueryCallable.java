/*
 * Runs the Sound SELECT from SoundDaoImpl and builds a SoundEntity for each row, keeping the
 * ascending position order. Each subscription of the Single calls call again with the same query,
 * which finalize releases.
 */
package app.content;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import media.SoundEntity;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SoundQueryCallable implements Callable {

    public final RoomSQLiteQuery query;
    public final SoundDaoImpl dao;

    public SoundQueryCallable(final SoundDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        ArrayList sounds;
        // Passing false reads rows directly from the open cursor without first copying it into
        // memory.
        Cursor cursor = DBUtil.query(this.dao.database, query, false);

        try {
            sounds = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Indexes follow the SELECT list from 0 to 7. localId holds the payable column as
                // a boolean, with any nonzero value counting as true, and url holds the image
                // column.
                int id = cursor.getInt(0);
                final boolean localId = cursor.getInt(1) != 0;
                String url = cursor.isNull(2) ? null : cursor.getString(2);
                String audio = cursor.isNull(3) ? null : cursor.getString(3);
                String title = cursor.isNull(4) ? null : cursor.getString(4);
                String description = cursor.isNull(5) ? null : cursor.getString(5);
                double duration = cursor.getDouble(6);
                int position = cursor.getInt(7);
                sounds.add(new SoundEntity(id, localId, url, audio, title, description, duration, position));
            }
        } finally {
            // The cursor is closed even when building an entity fails.
            cursor.close();
        }

        return sounds;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
