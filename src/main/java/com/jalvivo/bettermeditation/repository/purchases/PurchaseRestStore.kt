/*
 * Declares the server calls for purchases: reporting one purchase and fetching the purchase list
 * as a PurchasesModel.
 */
package com.jalvivo.bettermeditation.repository.purchases

import com.jalvivo.bettermeditation.interactor.purchases.Purchase2 as Purchase
import io.reactivex.Completable
import io.reactivex.Single
import app.purchase.model.PurchasesModel

interface PurchaseRestStore {
    fun sendPurchase(purchase: Purchase): Completable
    fun getPurchases(): Single<PurchasesModel>
}
