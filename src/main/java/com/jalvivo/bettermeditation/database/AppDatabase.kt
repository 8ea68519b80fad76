/*
 * Room database whose abstract getters hand out the DAOs and content loaders; Room's generated
 * implementation supplies each one. Callers must pick a getter by its return type, because several
 * names describe a different DAO.
 */
package com.jalvivo.bettermeditation.database

import androidx.room.RoomDatabase
import app.content.MomentsLoader
import app.content.SoundsLoader
import app.content.StoriesLoader
import com.jalvivo.bettermeditation.data.user.dao.CollectedAnalyticsDao
import com.jalvivo.bettermeditation.data.user.dao.UserDao
import app.database.dao.ContentInsertDao
import app.database.dao.ItemDao
import app.database.dao.JourneyDao
import app.database.dao.MeditationDao
import app.database.dao.MomentDao
import app.database.dao.PurchaseDao
import app.database.dao.TodayDao
import app.database.dao.SelfHelpDao

abstract class AppDatabase : RoomDatabase() {
    /**
     * Returns CollectedAnalyticsDao, not a user DAO.
     */
    abstract fun getUserDao(): CollectedAnalyticsDao

    /**
     * Returns TodayDao despite the device name.
     */
    abstract fun getDeviceDao(): TodayDao

    abstract fun getMomentDao(): MomentDao

    /**
     * Returns MomentsLoader, not an analytics DAO.
     */
    abstract fun getAnalyticsDao(): MomentsLoader

    /**
     * Getter names do not always match the returned DAO types: this returns MeditationDao,
     * getMusicDao returns ItemDao, and getUserPreferencesDao returns UserDao.
     */
    abstract fun getCourseDao(): MeditationDao

    abstract fun getMusicDao(): ItemDao

    /**
     * Returns StoriesLoader; today items come from getTodayItemDao.
     */
    abstract fun getTodayDao(): StoriesLoader

    /**
     * Returns JourneyDao despite the subscription name.
     */
    abstract fun getSubscriptionDao(): JourneyDao

    /**
     * Returns ContentInsertDao; PurchaseDao comes from getTodayItemDao.
     */
    abstract fun getPurchaseDao(): ContentInsertDao

    abstract fun getSelfHelpDao(): SelfHelpDao

    abstract fun getTodayItemDao(): PurchaseDao

    abstract fun getSoundsLoader(): SoundsLoader

    abstract fun getUserPreferencesDao(): UserDao

}
