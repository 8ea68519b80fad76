/*
 * Maps a JourneyEntity onto an insert statement for the Journey table; Room takes the SQL from
 * createQuery and calls bind once for each entity it inserts. The eight placeholders are filled in
 * the column order of the query, from 1 for id to 8 for color.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.JourneyEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class JourneyInsertAdapter extends EntityInsertionAdapter {
    public JourneyInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint replaces the stored row, so
        // inserting an existing journey again overwrites it.
        return "INSERT OR REPLACE INTO `Journey` (`id`,`title`,`description`,`large_image_url`,`thumbnail_image_url`,`payable`,`position`,`color`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // The cast throws ClassCastException if anything other than a JourneyEntity is passed.
        JourneyEntity journeyEntity = (JourneyEntity) obj;
        sqliteStatement.bindLong(1, journeyEntity.id);
        String title = journeyEntity.title;
        // Null strings are bound with bindNull rather than bindString; the same pattern repeats
        // for each text column below.
        if (title == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, title);
        }
        String description = journeyEntity.description;
        if (description == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, description);
        }
        String largeImageUrl = journeyEntity.largeImageUrl;
        if (largeImageUrl == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, largeImageUrl);
        }
        String thumbnailImageUrl = journeyEntity.thumbnailImageUrl;
        if (thumbnailImageUrl == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, thumbnailImageUrl);
        }
        // SQLite has no boolean type, so payable is stored as 1 for true and 0 for false; the
        // loaders turn any non-zero value back into true.
        sqliteStatement.bindLong(6, journeyEntity.payable ? 1L : 0L);
        sqliteStatement.bindLong(7, journeyEntity.position);
        String color = journeyEntity.color;
        if (color == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, color);
        }
    }
}
