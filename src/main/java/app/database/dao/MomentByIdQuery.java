/*
 * Reads one Moment row for a prepared query and maps it to a MomentEntity. Columns are resolved by
 * name, so the column order of SELECT * does not matter. Because it feeds a Single, an empty
 * result is thrown as EmptyResultSetException, which the Single delivers as an error, instead of
 * returning null.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import app.journey.model3.MomentEntity;

import java.util.concurrent.Callable;

public final class MomentByIdQuery implements Callable {
    public final MomentDao2 repository;
    public final androidx.room.RoomSQLiteQuery query;

    public MomentByIdQuery(MomentDao2 momentDao2, androidx.room.RoomSQLiteQuery query) {
        this.repository = momentDao2;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        boolean payable;
        Cursor cursor = androidx.room.util.DBUtil.query(this.repository.database, this.query, false);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if any expected column is
            // missing, before any row is read.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int payableIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "payable");
            int imageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "image");
            int audioIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "audio");
            int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int durationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int positionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "position");
            int colorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "color");
            MomentEntity momentEntity = null;
            // Only the first row is read. The query filters by id, so at most one matching row is
            // expected.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                // SQLite has no boolean type. Any nonzero integer, such as 1 or 2, reads as true,
                // and 0 reads as false.
                if (cursor.getInt(payableIndex) != 0) {
                    payable = true;
                } else {
                    payable = false;
                }
                String color = null;
                // Each text column is checked with isNull, so a NULL value becomes null rather
                // than being read as text.
                String image = cursor.isNull(imageIndex) ? null : cursor.getString(imageIndex);
                String audio = cursor.isNull(audioIndex) ? null : cursor.getString(audioIndex);
                String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                double duration = cursor.getDouble(durationIndex);
                int position = cursor.getInt(positionIndex);
                if (!cursor.isNull(colorIndex)) {
                    color = cursor.getString(colorIndex);
                }
                momentEntity = new MomentEntity(id, payable, image, audio, title, description, duration, position, color);
            }
            // momentEntity is still null only when moveToFirst found no row.
            if (momentEntity != null) {
                return momentEntity;
            }
            // The message includes the SQL text so the failing query can be identified.
            throw new EmptyResultSetException("Query returned empty result set: " + this.query.getSql());
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
