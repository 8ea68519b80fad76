package app.database.dao;

import androidx.room.j_2;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.JourneyEntity;
import w2.f_2;

/**
 * Writes one JourneyEntity into the eight placeholders of the Journey insert. Each index passed
 * below must match that column's position in c(), counting from 1.
 */
public final class JourneyInsertAdapter extends j_2 {
    public JourneyInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.j_2
    public final String c() {
        // With OR IGNORE, a row that breaks a uniqueness constraint is skipped and the stored row
        // is kept, so inserting an existing journey again does not overwrite it.
        return "INSERT OR IGNORE INTO `Journey` (`id`,`title`,`description`,`large_image_url`,`thumbnail_image_url`,`payable`,`position`,`color`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.j_2
    public final void e(f_2 sqliteStatement, Object obj) {
        JourneyEntity journeyEntity = (JourneyEntity) obj;
        sqliteStatement.u0(1, journeyEntity.id);
        String title = journeyEntity.title;
        // A null string goes through h1 and a non-null one through S. Each text column repeats
        // this split.
        if (title == null) {
            sqliteStatement.h1(2);
        } else {
            sqliteStatement.S(2, title);
        }
        String description = journeyEntity.description;
        if (description == null) {
            sqliteStatement.h1(3);
        } else {
            sqliteStatement.S(3, description);
        }
        String largeImageUrl = journeyEntity.largeImageUrl;
        if (largeImageUrl == null) {
            sqliteStatement.h1(4);
        } else {
            sqliteStatement.S(4, largeImageUrl);
        }
        String thumbnailImageUrl = journeyEntity.thumbnailImageUrl;
        if (thumbnailImageUrl == null) {
            sqliteStatement.h1(5);
        } else {
            sqliteStatement.S(5, thumbnailImageUrl);
        }
        // payable is stored as 1 or 0, and the readers treat any non-zero value as true.
        sqliteStatement.u0(6, journeyEntity.payable ? 1L : 0L);
        sqliteStatement.u0(7, journeyEntity.position);
        String color = journeyEntity.color;
        if (color == null) {
            sqliteStatement.h1(8);
        } else {
            sqliteStatement.S(8, color);
        }
    }
}
