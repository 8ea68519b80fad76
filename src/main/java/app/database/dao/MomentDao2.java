package app.database.dao;

import androidx.room.RoomDatabase;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.MomentEntity;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.List;

/**
 * Every write runs between c() and m(), with r() reached only when the write returned normally.
 */
public final class MomentDao2 extends MomentDao {
    public final RoomDatabase database;
    public final MomentDeleteStatement momentDeleteStatement;
    public final MomentInsertAdapter momentInsertAdapter;

    public MomentDao2(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.momentInsertAdapter = new MomentInsertAdapter(appDatabase);
        this.momentDeleteStatement = new MomentDeleteStatement(appDatabase);
    }

    @Override // app.database.dao.MomentDao
    public final void deleteMoments() {
        RoomDatabase roomDatabase = this.database;
        // The statement is handed back through d(statement) in finally, even if Y() throws.
        roomDatabase.b();
        MomentDeleteStatement deleteStatement = this.momentDeleteStatement;
        w2.f_2 statement = deleteStatement.a();
        roomDatabase.c();
        try {
            statement.Y();
            // Reached only after Y() returns.
            roomDatabase.r();
        } finally {
            roomDatabase.m();
            deleteStatement.d(statement);
        }
    }

    @Override // app.database.dao.MomentDao
    public final void insertMoments(List<MomentEntity> list) {
        RoomDatabase roomDatabase = this.database;
        // The whole list is written inside one c()/m() pair. If f throws partway through, r() is
        // skipped.
        roomDatabase.b();
        roomDatabase.c();
        try {
            this.momentInsertAdapter.f(list);
            roomDatabase.r();
        } finally {
            roomDatabase.m();
        }
    }

    @Override // app.database.dao.MomentDao
    public final void replaceMoments(List<MomentEntity> list) {
        RoomDatabase roomDatabase = this.database;
        // Runs the inherited replaceMoments steps inside one c()/m() pair. r() is reached only if
        // they all return normally.
        roomDatabase.c();
        try {
            super.replaceMoments(list);
            roomDatabase.r();
        } finally {
            roomDatabase.m();
        }
    }

    @Override // app.database.dao.MomentDao
    public final SingleCreate loadAllMoments() {
        // MomentListQuery reads by position, so this column order must not change.
        androidx.room.a0_2 query = androidx.room.a0_2.c(0, "SELECT `Moment`.`id` AS `id`, `Moment`.`payable` AS `payable`, `Moment`.`image` AS `image`, `Moment`.`audio` AS `audio`, `Moment`.`title` AS `title`, `Moment`.`description` AS `description`, `Moment`.`duration` AS `duration`, `Moment`.`position` AS `position`, `Moment`.`color` AS `color` FROM Moment ORDER BY position ASC");
        return androidx.room.e0_2.b(new MomentListQuery(this, query));
    }

    @Override // app.database.dao.MomentDao
    public final SingleCreate loadMoment(int id) {
        androidx.room.a0_2 query = androidx.room.a0_2.c(1, "SELECT * FROM Moment WHERE id = ?");
        query.u0(1, (long) id);
        return androidx.room.e0_2.b(new MomentByIdQuery(this, query));
    }
}
