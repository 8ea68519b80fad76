// Stand-in for the Google Play billing client (Play Billing 7.1.1), which reaches no Play store on this
// machine and so never connects: the app creates it in place of the Play client through
// UnpaidBillingClientBuilder. It always answers unpaid: it connects, lists no purchases and no
// products, so nothing can be bought, and it owns nothing to acknowledge or consume. Only a test's
// subclass may answer otherwise.
package com.obvibex.betterbilling.standin

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.obvibex.betterbilling.BillingClientBuilder

/** Builds the stand-in where the wrapper would build the Play client. */
internal class UnpaidBillingClientBuilder(context: Context) : BillingClientBuilder(context) {
    override fun build(): BillingClient = UnpaidBillingClient()
}

open class UnpaidBillingClient : BillingClient() {

    private var connectionState = ConnectionState.DISCONNECTED

    /** The purchases that the store holds for this user: none. */
    protected open fun purchases(): List<Purchase> = emptyList()

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    private fun connected(code: Int) = result(if (isReady) code else BillingResponseCode.SERVICE_DISCONNECTED)

    /**
     * Unlike the Play client, which binds to the Play Store service and reports setup later, this
     * stub marks itself connected at once and calls the listener with OK before returning.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        connectionState = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        connectionState = ConnectionState.CLOSED
    }

    override fun getConnectionState(): Int = connectionState

    override fun isReady(): Boolean = connectionState == ConnectionState.CONNECTED

    /**
     * The feature name is ignored: every feature answers OK while connected, whereas the Play
     * client answers for each feature and may give FEATURE_NOT_SUPPORTED.
     */
    override fun isFeatureSupported(feature: String): BillingResult = connected(BillingResponseCode.OK)

    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        listener.onQueryPurchasesResponse(connected(BillingResponseCode.OK), if (isReady) purchases() else emptyList())

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(skuType).build(), listener)

    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(connected(BillingResponseCode.OK), emptyList())

    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(connected(BillingResponseCode.OK), emptyList())

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
        listener.onProductDetailsResponse(connected(BillingResponseCode.OK), emptyList())

    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(connected(BillingResponseCode.OK), emptyList())

    /**
     * The Play client opens Google Play's purchase screen; this stub opens nothing, returns
     * ITEM_UNAVAILABLE and never reports a purchase update.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult =
        connected(BillingResponseCode.ITEM_UNAVAILABLE)

    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) =
        listener.onAcknowledgePurchaseResponse(connected(BillingResponseCode.ITEM_NOT_OWNED))

    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) =
        listener.onConsumeResponse(connected(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)

    /**
     * The Play client answers with a BillingConfig holding the user's Play country code; this stub
     * gives BILLING_UNAVAILABLE and a null config.
     */
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(connected(BillingResponseCode.BILLING_UNAVAILABLE), null)

    // Alternative and external billing and in-app messages: not offered.
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) =
        result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        listener.onAlternativeBillingOnlyTokenResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        listener.onExternalOfferReportingDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        listener.onAlternativeBillingOnlyAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))

    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        listener.onExternalOfferAvailabilityResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED))
}
