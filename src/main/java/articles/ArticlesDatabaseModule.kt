/*
 * Builds the Room database stored in articles.db, using the application context so it never holds
 * a shorter-lived Activity context.
 */
package articles

import android.content.Context
import androidx.room.Room
import com.jalvivo.bettermeditation.data.articles.database.ArticlesDatabase
import di.Provider

object ArticlesDatabaseModule : Provider {

	@JvmStatic
	fun provideArticlesDatabase(module: ArticlesStorageModule, context: Context): ArticlesDatabase =
		Room.databaseBuilder(context.applicationContext, ArticlesDatabase::class.java, "articles.db")
			.c()
			.b()
}
