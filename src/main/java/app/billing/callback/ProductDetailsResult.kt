/*
 * Holds a billing response together with its product details list, which may be null.
 */
package app.billing.callback

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)
