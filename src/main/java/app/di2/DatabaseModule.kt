/*
 * Dagger module that opens the Room progress database stored in syvotia_progress.db, registering
 * the injected MoshiHolder as a type converter and adding every supplied migration before
 * building.
 */
package app.di2

import android.content.Context
import androidx.room.Room
import com.jalvivo.bettermeditation.data.lannorix.database.SyvoTiaProgressDatabase
import dagger.Module
import dagger.Provides
import data.json.MoshiHolder
import db.migration.Migration1To2

@Module
object DatabaseModule {

    @Provides
    fun provideDatabase(
        context: Context,
        courseConverter: MoshiHolder,
        migrations: Array<@JvmSuppressWildcards Migration1To2>,
    ): SyvoTiaProgressDatabase {
        // The application context is used so the database keeps no reference to a shorter-lived
        // context that was passed in.
        return Room
            .databaseBuilder(
                context.applicationContext,
                SyvoTiaProgressDatabase::class.java,
                "syvotia_progress.db",
            )
            .c()
            .addTypeConverter(courseConverter)
            .addMigrations(*migrations)
            .build()
    }

}
