/*
 * Runs the Story SELECT from StoryDaoImpl and builds a StoryEntity from each of the eleven columns
 * of every row, keeping the ascending position order. Every subscription of the Single calls call
 * again with the same query object, which is released only when this callable is finalized.
 */
package app.content;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import media.StoryEntity;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StoryQueryCallable implements Callable {
    public final RoomSQLiteQuery query;

    public final StoryDaoImpl dao;

    public StoryQueryCallable(final StoryDaoImpl dao, final RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        final ArrayList storyEntities;
        // Passing false means the cursor is not copied into memory first, and rows are read
        // straight from it.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false);
        try {
            // The list is presized to the cursor's row count.
            storyEntities = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column indexes follow the SELECT list: 0 is id, 1 to 7 run from payable to
                // position, and 8 to 10 are author, voiceActing and publisher.
                final int id = cursor.getInt(0);
                final boolean payable = cursor.getInt(1) != 0;

                String image;
                // A NULL text column becomes a null field; the same check covers columns 3 to 5
                // and 8 to 10.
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
                String author;
                if (cursor.isNull(8)) {
                    author = null;
                } else {
                    author = cursor.getString(8);
                }
                String voiceActing;
                if (cursor.isNull(9)) {
                    voiceActing = null;
                } else {
                    voiceActing = cursor.getString(9);
                }
                String publisher;
                if (cursor.isNull(10)) {
                    publisher = null;
                } else {
                    publisher = cursor.getString(10);
                }

                // Constructor arguments keep the column order, so position sits between duration
                // and author.
                storyEntities.add(new StoryEntity(id, payable, image, audio, title, description, duration, position, author, voiceActing, publisher));
            }
        } finally {
            // Closing in finally frees the cursor even when reading a row fails.
            cursor.close();
        }
        return storyEntities;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
