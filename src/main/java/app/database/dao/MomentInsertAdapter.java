/*
 * Inserts MomentEntity objects into the Moment table through Room's insertion adapter. The adapter
 * compiles the SQL from createQuery and calls bind for each entity before executing it. bind fills
 * the nine placeholders in the column order the SQL lists.
 */
package app.database.dao;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.MomentEntity;

public final class MomentInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public MomentInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR REPLACE: a row that conflicts with a stored one replaces the stored row with the new
        // data.
        return "INSERT OR REPLACE INTO `Moment` (`id`,`payable`,`image`,`audio`,`title`,`description`,`duration`,`position`,`color`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // The adapter is raw, so passing any other type fails here with ClassCastException.
        MomentEntity moment = (MomentEntity) obj;
        statement.bindLong(1, (long) moment.id);
        // SQLite has no boolean type, so payable is stored as 1 or 0. The read queries treat any
        // nonzero value as true.
        statement.bindLong(2, (long) (moment.payable ? 1 : 0));
        String image = moment.image;
        // Nullable text columns need an explicit bindNull, because the Android statement's
        // bindString rejects null.
        if (image == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, image);
        }
        String audio = moment.audio;
        if (audio == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, audio);
        }
        String title = moment.title;
        if (title == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, title);
        }
        String description = moment.description;
        if (description == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, description);
        }
        // Duration keeps its double value. Position is widened from int to long.
        statement.bindDouble(7, moment.duration);
        statement.bindLong(8, (long) moment.position);
        String color = moment.color;
        if (color == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, color);
        }
    }
}
