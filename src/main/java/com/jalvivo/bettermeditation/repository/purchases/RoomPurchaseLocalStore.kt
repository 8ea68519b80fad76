/*
 * Keeps purchases and SKU details in the Room database through one DAO, turning each store call
 * into a single DAO call.
 */
package com.jalvivo.bettermeditation.repository.purchases

import com.jalvivo.bettermeditation.database.AppDatabase
import app.journey.model3.PurchaseEntity
import app.journey.model3.SkuDetails2 as SkuDetailsEntity
import io.reactivex.Flowable
import io.reactivex.Single

class RoomPurchaseLocalStore(appDatabase: AppDatabase) : PurchaseLocalStore {

    /**
     * The DAO is looked up once, when the store is built.
     */
    private val dao = appDatabase.getTodayItemDao()

    override fun getPurchases(): Single<List<PurchaseEntity>> = dao.loadPurchases()

    override fun getSkuDetails(): Single<List<SkuDetailsEntity>> = dao.loadSkuDetails()

    override fun savePurchases(purchases: List<PurchaseEntity>) = dao.replacePurchases(purchases)

    override fun observePurchases(): Flowable<List<PurchaseEntity>> = dao.observePurchases()

    /**
     * let { } drops the DAO's return value so the override returns Unit.
     */
    override fun saveSkuDetails(skuDetails: List<SkuDetailsEntity>) =
        dao.insertSkuDetails(skuDetails).let { }

    override fun savePurchase(purchase: PurchaseEntity) {
        dao.insertPurchases(listOf(purchase))
    }
}
