/*
 * Binds a SoundEntity to the eight placeholders of an INSERT OR IGNORE into Sound, with indices 1
 * to 8 in column order. The base adapter compiles the statement and calls bind once per inserted
 * entity. Rows that violate a constraint are skipped silently.
 */
package app.content;

import androidx.room.EntityInsertionAdapter;

import com.jalvivo.bettermeditation.database.AppDatabase;

import media.SoundEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SoundInsertionAdapter extends EntityInsertionAdapter<SoundEntity> {
    public SoundInsertionAdapter(AppDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `Sound` (`id`,`payable`,`image`,`audio`,`title`,`description`,`duration`,`position`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, SoundEntity value) {
        final long longValue = value.id;
        statement.bindLong(1, longValue);
        // SQLite has no boolean type, so payable becomes 1 or 0, and the reader maps any nonzero
        // value back to true.
        final int valueInteger = value.payable ? 1 : 0;
        statement.bindLong(2, valueInteger);
        final String str = ((SoundEntity)value).image;
        // bindString does not accept null, so a missing text field is bound as SQL NULL; indices 4
        // to 6 follow the same rule.
        if (str == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str);
        }
        final String str2 = ((SoundEntity)value).audio;
        if (str2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str2);
        }
        final String str3 = ((SoundEntity)value).title;
        if (str3 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str3);
        }
        final String str4 = ((SoundEntity)value).description;
        if (str4 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str4);
        }

        // duration is bound as REAL and position as INTEGER.
        statement.bindDouble(7, value.duration);
        statement.bindLong(8, ((SoundEntity)value).position);
    }
}
