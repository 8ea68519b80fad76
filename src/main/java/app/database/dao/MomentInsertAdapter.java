package app.database.dao;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.MomentEntity;

/**
 * Binds a MomentEntity to the nine placeholders, in the column-list order of c().
 */
public final class MomentInsertAdapter extends androidx.room.j_2 {
    public MomentInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String c() {
        // OR IGNORE: a row that conflicts with a stored one is skipped, and the stored row is kept
        // unchanged.
        return "INSERT OR IGNORE INTO `Moment` (`id`,`payable`,`image`,`audio`,`title`,`description`,`duration`,`position`,`color`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.j_2
    public final void e(w2.f_2 statement, Object obj) {
        MomentEntity moment = (MomentEntity) obj;
        statement.u0(1, (long) moment.id);
        // Stored as 1 or 0. The readers treat any non-zero value as true.
        statement.u0(2, (long) (moment.payable ? 1 : 0));
        String image = moment.image;
        // Nullable text goes through h1 instead of S. The same pattern repeats for every string
        // column.
        if (image == null) {
            statement.h1(3);
        } else {
            statement.S(3, image);
        }
        String audio = moment.audio;
        if (audio == null) {
            statement.h1(4);
        } else {
            statement.S(4, audio);
        }
        String title = moment.title;
        if (title == null) {
            statement.h1(5);
        } else {
            statement.S(5, title);
        }
        String description = moment.description;
        if (description == null) {
            statement.h1(6);
        } else {
            statement.S(6, description);
        }
        // Duration is bound as a double; position is bound as a whole number.
        statement.d0(7, moment.duration);
        statement.u0(8, (long) moment.position);
        String color = moment.color;
        if (color == null) {
            statement.h1(9);
        } else {
            statement.S(9, color);
        }
    }
}
