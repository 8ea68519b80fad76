package com.jalvivo.bettermeditation.data.lannorix.database

import androidx.room.RoomDatabase
import app.progress2.ProgressDao

/**
 * Room database for episode progress and local courses. SyvoTiaProgressDatabase_Impl is the
 * concrete class.
 */
abstract class SyvoTiaProgressDatabase : RoomDatabase() {
    abstract fun progressDao(): ProgressDao
}
