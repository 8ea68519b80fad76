/*
 * Supplies the articles DAO by asking the injected Room database for it, so the DAO is bound to
 * that database instance.
 */
package articles

import com.jalvivo.bettermeditation.data.articles.dao.ArticlesDao
import com.jalvivo.bettermeditation.data.articles.database.ArticlesDatabase
import com.google.android.gms.measurement.internal.q0_2
import di.Provider

object ArticlesDaoModule : Provider {

	@JvmStatic
	fun provideArticlesDao(module: ArticlesStorageModule, database: ArticlesDatabase): ArticlesDao {
		val dao = database.articleDao()
		q0_2.d(dao)
		return dao
	}
}
