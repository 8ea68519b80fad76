/*
 * Checks AppDatabase's migrations and type converters against a real file named "migrating.db",
 * plus a raw in-memory helper for one migration step. open() builds Room with migrations 1 to 18
 * and stores the result in `database`, so @After can close it. Most tests write, close and reopen
 * the database, so every value is read back from the file instead of from an open connection.
 */
package com.jalvivo.bettermeditation.database

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.database.migrations.Migration10To11
import app.database.migrations.Migration11To12
import app.database.migrations.Migration12To13
import app.database.migrations.Migration13To14
import app.database.migrations.Migration14To15
import app.database.migrations.Migration15To16
import app.database.migrations.Migration16To17
import app.database.migrations.Migration17To18
import app.database.migrations.Migration1To2
import app.database.migrations.Migration2To3
import app.database.migrations.Migration3To4
import app.database.migrations.Migration4To5
import app.database.migrations.Migration5To6
import app.database.migrations.Migration6To7
import app.database.migrations.Migration7To8
import app.database.migrations.Migration8To9
import app.database.migrations.Migration9To10
import app.journey.model3.JourneyEntity
import app.journey.model3.PurchaseEntity
import app.journey.model3.SkuDetails2
import com.jalvivo.bettermeditation.database.entities.PurchaseGroupType
import com.jalvivo.bettermeditation.database.entities.PurchaseType
import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityStatus
import com.jalvivo.bettermeditation.database.entities.selfhelp.TodayItemEntityType
import app.model.input.FeaturedCourseHolderEntity
import app.model.input.SelfHelpDayEntity
import app.model.input.SelfHelpDayWithContent
import app.model.input.TodayContentEntity
import com.jalvivo.bettermeditation.data.user.entity.user.AccountType
import data.entity.AgreementEntity
import data.entity.DeviceEntity
import data.entity.UserAccountEntity
import data.entity.UserEntity
import java.time.OffsetDateTime
import java.time.Period
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Holds only the most recently opened database. Tests that open twice close the first one
     * themselves before calling open() again.
     */
    private var database: AppDatabase? = null

    /**
     * Every call opens the same file name, so data written before a close is there on the next
     * open. Only steps 1 to 18 are passed here.
     */
    private fun open(): AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, "migrating.db")
        .addMigrations(
            Migration1To2(), Migration2To3(), Migration3To4(), Migration4To5(), Migration5To6(),
            Migration6To7(), Migration7To8(), Migration8To9(), Migration9To10(), Migration10To11(),
            Migration11To12(), Migration12To13(), Migration13To14(), Migration14To15(),
            Migration15To16(), Migration16To17(), Migration17To18()
        )
        .allowMainThreadQueries()
        .build()
        .also { database = it }

    @After
    fun close() {
        // The safe call covers tests that never call open(), such as the raw Migration9To10 test.
        database?.close()
    }

    @Test
    fun aVersionOneFileMigratesToTheCurrentSchemaAndKeepsItsPurchases() {
        // getDatabasePath gives the file Room will open for "migrating.db". mkdirs creates the
        // databases directory in case it does not exist yet.
        val file = context.getDatabasePath("migrating.db").apply { parentFile!!.mkdirs() }
        // Writes a bare version-1 file: one User table with its version set to 1. use closes it
        // before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE User (id INTEGER NOT NULL, PRIMARY KEY(id))")
            it.version = 1
        }
        // Opening runs the steps to 18 and the seven up to 25; Room validates every table after.
        open().getTodayItemDao().insertPurchases(
            listOf(PurchaseEntity("premium", "order", "token", PurchaseType.SUBSCRIPTION, PurchaseGroupType.MAIN))
        )
        // Closing before reopening forces the read below to come from the migrated file.
        database!!.close()

        val purchase = open().getTodayItemDao().loadPurchases().blockingGet().single()
        assertEquals(PurchaseGroupType.MAIN, purchase.group)
        assertEquals(PurchaseType.SUBSCRIPTION, purchase.purchaseType)
        // active was not passed to the PurchaseEntity constructor, and it reads back true.
        assertEquals(true, purchase.active)
    }

    @Test
    fun theStepToTenTurnsEachAgreementTimeIntoSecondsOnItsOwnRow() {
        // name(null) makes the helper in-memory, and the empty callbacks at version 9 create no
        // tables. The test then builds only the minimal tables that Migration9To10 runs against.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(null).callback(object : SupportSQLiteOpenHelper.Callback(9) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()
        )
        val db = helper.writableDatabase
        db.execSQL("CREATE TABLE Agreement (id INTEGER NOT NULL, time INTEGER NOT NULL, PRIMARY KEY(id))")
        db.execSQL("CREATE TABLE Device (id INTEGER NOT NULL, PRIMARY KEY(id))")
        // Purchase and User carry only a synced column; the migration runs against these minimal
        // tables.
        db.execSQL("CREATE TABLE Purchase (synced TEXT)")
        db.execSQL("CREATE TABLE User (synced TEXT)")
        // Times are written as 1000000 and 5000000. After the step they read 1000 and 5000, which
        // is a division by 1000.
        db.execSQL("INSERT INTO Agreement (id, time) VALUES (1, 1000000), (2, 5000000)")

        Migration9To10().migrate(db)

        // Builds a list of cursor-count longs. Each element moves the cursor one row before
        // reading column 0.
        val times = db.query("SELECT time FROM Agreement ORDER BY id").use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } }
        assertEquals(listOf(1000L, 5000L), times)
        helper.close()
    }

    @Test
    fun theUserDeviceAccountAndAgreementReadBackAsTheyWereWrittenAfterARestart() {
        // The round trip covers the converters for the price fields, a Period of one week and a
        // null last field.
        val details = SkuDetails2("yearly", 4_990_000, "EUR", PurchaseType.IAP, "1.99", 1_990_000, Period.ofWeeks(1), null)
        val user = UserEntity(3, true, listOf(1, 2), false, listOf(4), emptyList())
        val device = DeviceEntity(5, "uuid", null, "push", null, "UTC")
        // OffsetDateTime.equals compares both the local time and the offset, so the equality check
        // below also proves that +02:00 survives storage.
        val account = UserAccountEntity(6, AccountType.EMAIL, "a@example.com", true, OffsetDateTime.parse("2024-01-02T03:04:05+02:00"))
        open().run {
            getTodayItemDao().insertSkuDetails(listOf(details))
            getUserPreferencesDao().replaceUser(user)
            getUserPreferencesDao().replaceDevice(device)
            getUserPreferencesDao().replaceUserAccount(account)
            // 1_700_000_000 is written as the agreement's time and read back below through
            // sentTime.
            getUserPreferencesDao().insertAgreement(AgreementEntity(1, 1_700_000_000, false))
            close()
        }

        val db = open()
        assertEquals(listOf(details), db.getTodayItemDao().loadSkuDetails().blockingGet())
        assertEquals(user, db.getUserPreferencesDao().getUser().blockingGet())
        assertEquals(device, db.getUserPreferencesDao().getDevice().blockingGet())
        assertEquals(account, db.getUserPreferencesDao().getLatestUserAccount().blockingGet())
        assertEquals(1_700_000_000L, db.getUserPreferencesDao().getAgreement().blockingGet().sentTime)
    }

    /**
     * Loading a stored group that names no PurchaseGroupType must throw IllegalArgumentException,
     * not return a purchase.
     */
    @Test(expected = IllegalArgumentException::class)
    fun aPurchaseWithAnUnknownGroupFailsToLoad() {
        val db = open()
        // Raw SQL bypasses the entity converters, so the invalid 'gold' group reaches the table.
        // `group` is backquoted because GROUP is an SQL keyword.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO Purchase (productId, orderId, purchaseToken, purchaseType, synced, active, `group`) VALUES ('p', 'o', 't', 1, 0, 1, 'gold')"
        )
        db.getTodayItemDao().loadPurchases().blockingGet()
    }

    @Test
    fun theSavedSelfHelpDayAndFeaturedCourseReadBackWithTheirContentAfterARestart() {
        val item = TodayContentEntity(
            TodayItemEntityStatus.BASE_STATUS, TodayItemEntityType.MOMENTS, 4, false, 7, "n", "d", "c", "u", "5", true, 0
        )
        val day = SelfHelpDayWithContent(SelfHelpDayEntity(4, 1_700_000_000), listOf(item))
        open().getSelfHelpDao().replaceSelfHelpDay(day)
        val journey = JourneyEntity(9, "t", "d", "l", "s", false, 1, "c")
        database!!.getSubscriptionDao().insertJourneys(listOf(journey))
        // The holder points at journey 9 inserted above. blockingAwait makes sure the link is
        // written before the close.
        database!!.getSelfHelpDao().insertContentLink(FeaturedCourseHolderEntity(1, 9, 3)).blockingAwait()
        database!!.close()

        val dao = open().getSelfHelpDao()
        assertEquals(listOf(day), dao.loadContent().blockingGet())
        // observeDays is a stream; blockingFirst takes its first emission from the reopened file.
        assertEquals(day, dao.observeDays().blockingFirst())
        val featured = dao.observeContent().blockingGet().single()
        assertEquals(journey, featured.journey)
        // The featured entry joins the holder to its journey. daysLeft 3 comes from the
        // FeaturedCourseHolderEntity written above.
        assertEquals(3, featured.holder.daysLeft)
    }
}
