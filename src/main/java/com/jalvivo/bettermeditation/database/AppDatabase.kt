package com.jalvivo.bettermeditation.database

import androidx.room.RoomDatabase
import com.jalvivo.bettermeditation.data.user.dao.CollectedAnalyticsDao
import com.jalvivo.bettermeditation.data.user.dao.UserDao
import dao.DeviceDao
import app.database.dao.ItemDao
import app.database.dao.JourneyDao
import app.database.dao.MeditationDao
import app.database.dao.MomentDao
import app.database.dao.PurchaseDao
import dao.SubscriptionDao
import app.database.dao.TodayDao
import app.database.dao.SelfHelpDao
import selfhelp.TodayItemDao
import selfhelp.UserPropertyDao

/**
 * Room generates the concrete subclass and implements every abstract getter, so instances come
 * from Room's builder.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getUserDao(): UserDao

    abstract fun getDeviceDao(): DeviceDao

    abstract fun getMomentDao(): MomentDao

    abstract fun getMeditationDao(): MeditationDao

    /**
     * Getter names do not always match the returned DAO types: this returns JourneyDao,
     * getMusicDao returns ItemDao, and getUserPreferencesDao returns CollectedAnalyticsDao.
     */
    abstract fun getCourseDao(): JourneyDao

    abstract fun getMusicDao(): ItemDao

    abstract fun getTodayDao(): TodayDao

    abstract fun getSubscriptionDao(): SubscriptionDao

    abstract fun getPurchaseDao(): PurchaseDao

    abstract fun getSelfHelpDao(): SelfHelpDao

    abstract fun getTodayItemDao(): TodayItemDao

    abstract fun getUserPropertyDao(): UserPropertyDao

    abstract fun getUserPreferencesDao(): CollectedAnalyticsDao

}
