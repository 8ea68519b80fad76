/*
 * Supplies the INSERT OR REPLACE SQL and the argument bindings that Room's EntityInsertionAdapter
 * uses to write a FeedbackStatusEntity; FeedbackStatusDao acquires, binds and releases it.
 */
package app.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvivo.bettermeditation.database.AppDatabase;

import app.journey.model3.FeedbackStatusEntity;

public final class FeedbackStatusInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite can assign a new id when id is an integer
        // primary key. Any other id replaces the row that already holds it.
        return "INSERT OR REPLACE INTO `FeedbackStatus` (`id`,`feedbackLeft`,`finishedMeditationsCounter`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        FeedbackStatusEntity feedbackStatusEntity = (FeedbackStatusEntity) obj;
        sqliteStatement.bindLong(1, feedbackStatusEntity.id);
        sqliteStatement.bindLong(2, feedbackStatusEntity.feedbackLeft ? 1 : 0);
        sqliteStatement.bindLong(3, (long) feedbackStatusEntity.finishedMeditationsCounter);
    }

    public FeedbackStatusInsertAdapter(AppDatabase appDatabase) {
        super(appDatabase);
    }
}
