package com.jalvivo.bettermeditation.sleep.database

import androidx.room.RoomDatabase
import dao.SleepClassifyDao
import dao.SleepSegmentDao
import dao.SleepSessionDao

/**
 * SleepTrackerDatabase_Impl (written by hand, as the app's other databases) is the concrete
 * subclass, including the three DAO getters.
 */
abstract class SleepTrackerDatabase : RoomDatabase() {

    abstract val sleepSessionDao: SleepSessionDao

    abstract val sleepSegmentDao: SleepSegmentDao

    abstract val sleepClassifyDao: SleepClassifyDao
}
