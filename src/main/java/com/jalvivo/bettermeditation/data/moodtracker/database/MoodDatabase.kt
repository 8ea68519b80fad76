/*
 * Declares the Room database holding only the mood table at schema version 1, exposing its DAO
 * through moodDao.
 */
package com.jalvivo.bettermeditation.data.moodtracker.database

import androidx.room.Database
import androidx.room.RoomDatabase
import app.mood.MoodDao
import mood.model.MoodEntity

@Database(
    entities = [
        MoodEntity::class,
    ],
    version = 1,
)
abstract class MoodDatabase : RoomDatabase() {
    abstract fun moodDao(): MoodDao
}
