/*
 * Room insertion adapter that writes BusinessUserPropertiesEntity objects to
 * BusinessUserProperties, replacing conflicting rows and storing the status enum as text.
 */
package com.jalvivo.bettermeditation.data.user.dao;

import androidx.room.EntityInsertionAdapter;

import business.BusinessUserPropertiesEntity;

import com.jalvivo.bettermeditation.data.user.entity.business.BusinessUserStatusEntity;
import com.jalvivo.bettermeditation.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BusinessUserPropertiesInsertionAdapter extends EntityInsertionAdapter {
    public final UserDaoImpl dao;

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `BusinessUserProperties` (`id`,`company_name`,`status`) VALUES (?,?,?)";
    }

    public BusinessUserPropertiesInsertionAdapter(UserDaoImpl userDaoImpl, AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = userDaoImpl;
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        BusinessUserPropertiesEntity businessUserProperties = (BusinessUserPropertiesEntity) obj;
        // Placeholders follow the column list: 1 id, 2 company_name (NULL when the name is null),
        // 3 status.
        sqliteStatement.bindLong(1, businessUserProperties.id);
        String companyName = businessUserProperties.companyName;
        if (companyName == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, companyName);
        }
        BusinessUserStatusEntity status = businessUserProperties.status;
        // Handled before the switch, because switching on a null enum throws NullPointerException;
        // a null status is stored as NULL.
        if (status == null) {
            sqliteStatement.bindNull(3);
            return;
        }
        String statusName;
        // Each known constant is stored as its own name, e.g. ACTIVE becomes "ACTIVE"; any other
        // constant throws IllegalArgumentException from bind, so that row is not written.
        switch (status) {
            case DEACTIVATED:
                statusName = "DEACTIVATED";
                break;
            case ACTIVE:
                statusName = "ACTIVE";
                break;
            case EXCEEDED:
                statusName = "EXCEEDED";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + status);
        }
        sqliteStatement.bindString(3, statusName);
    }
}
