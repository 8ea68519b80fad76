/*
 * Binds a StoryEntity to the eleven placeholders of an INSERT OR IGNORE into Story, in column
 * order: id through position first, then author, voiceActing and publisher. The base adapter
 * compiles the SQL once and calls bind for each entity in a batch. A row that breaks a constraint
 * is skipped without an error.
 */
package app.content;

import androidx.room.EntityInsertionAdapter;

import com.jalvivo.bettermeditation.database.AppDatabase;

import media.StoryEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class StoryInsertionAdapter extends EntityInsertionAdapter<StoryEntity> {
    public StoryInsertionAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `Story` (`id`,`payable`,`image`,`audio`,`title`,`description`,`duration`,`position`,`author`,`voiceActing`,`publisher`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, StoryEntity value) {
        final long longValue = value.id;
        statement.bindLong(1, longValue);
        // SQLite has no boolean type, so payable is stored as 1 or 0 and read back as true for any
        // nonzero value.
        final int valueInteger = value.payable ? 1 : 0;
        statement.bindLong(2, valueInteger);
        final String str = ((StoryEntity)value).image;
        // Null text fields are bound as SQL NULL because bindString does not accept null; indices
        // 4 to 6 and 9 to 11 follow the same rule.
        if (str == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, str);
        }
        final String str2 = ((StoryEntity)value).audio;
        if (str2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str2);
        }
        final String str3 = ((StoryEntity)value).title;
        if (str3 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str3);
        }
        final String str4 = ((StoryEntity)value).description;
        if (str4 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str4);
        }

        // duration is bound as REAL and position as INTEGER.
        statement.bindDouble(7, value.duration);
        statement.bindLong(8, ((StoryEntity)value).position);

        // The three extra text columns take indices 9 to 11, so their order must match the column
        // list in createQuery.
        final String str6 = ((StoryEntity)value).author;
        if (str6 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str6);
        }
        final String str7 = ((StoryEntity)value).voiceActing;
        if (str7 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str7);
        }
        final String str8 = ((StoryEntity)value).publisher;
        if (str8 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, str8);
        }
    }
}
