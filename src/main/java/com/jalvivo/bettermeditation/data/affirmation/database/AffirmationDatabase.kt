/*
 * Declares the Room database that hands out AffirmationDao; AffirmationDatabase_Impl supplies the
 * schema and the DAO instance.
 */
package com.jalvivo.bettermeditation.data.affirmation.database

import androidx.room.RoomDatabase
import app.affirmation.dao.AffirmationDao

abstract class AffirmationDatabase : RoomDatabase() {

    abstract fun affirmationDao(): AffirmationDao
}
