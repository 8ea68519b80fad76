/*
 * Packs a billing response and its nullable product details list into one ProductDetailsResult,
 * then completes the waiting deferred with it so a coroutine can resume.
 */
package app.billing.callback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CompletableDeferred

class ProductDetailsCallback(val deferred: CompletableDeferred<ProductDetailsResult>) {
    fun complete(billingResult: BillingResult, productDetailsList: ArrayList<ProductDetails>?) {
        deferred.complete(ProductDetailsResult(billingResult, productDetailsList))
    }
}
