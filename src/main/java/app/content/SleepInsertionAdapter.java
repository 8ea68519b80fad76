/*
 * Maps a SleepEntity onto the eight placeholders of an INSERT OR IGNORE into Sleep, in column
 * order from id to position. The base adapter compiles this SQL once and calls bind for each
 * entity it inserts. A row that breaks a constraint is skipped without an error.
 */
package app.content;

import androidx.room.EntityInsertionAdapter;

import com.jalvivo.bettermeditation.database.AppDatabase;

import media.SleepEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SleepInsertionAdapter extends EntityInsertionAdapter<SleepEntity> {
    public SleepInsertionAdapter(AppDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `Sleep` (`id`,`payable`,`image`,`audio`,`title`,`description`,`duration`,`position`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, SleepEntity value) {
        long longValue = value.id;

        statement.bindLong(1, longValue);
        // SQLite has no boolean type, so payable is stored as 1 or 0, and the reader turns any
        // nonzero value back into true.
        final int valueInteger = value.payable ? 1 : 0;
        statement.bindLong(2, valueInteger);
        String str = ((SleepEntity)value).image;
        // Null text fields are bound as SQL NULL explicitly because bindString does not accept
        // null; the same pattern repeats for indices 4 to 6.
        if (str == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str);
        }
        String str2 = ((SleepEntity)value).audio;
        if (str2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str2);
        }
        String str3 = ((SleepEntity)value).title;
        if (str3 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str3);
        }
        String str4 = ((SleepEntity)value).description;
        if (str4 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str4);
        }

        // Index 7 stores duration as REAL and index 8 stores position as INTEGER, matching the
        // column list.
        statement.bindDouble(7, value.duration);
        statement.bindLong(8, ((SleepEntity)value).position);
    }
}
