package com.jalvivo.bettermeditation.repository.purchases

import com.jalvivo.bettermeditation.data.user.repository.user.ReceiptConsumerMapper
import com.jalvivo.bettermeditation.data.user.repository.user.WalletConsumerMapper
import com.jalvivo.bettermeditation.presentation.screens.emailauth.screens.Function1Dispatcher
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.Single as y_2
import java.util.concurrent.Callable

class PurchasesFetchCallable(@JvmField val repository: SubscriptionsRepositoryImpl) : Callable<Any> {

    /**
     * A new pipeline is built on every call. Nothing is shared between calls.
     */
    override fun call(): Any {
        val storePurchases = repository.purchasesProvider.getPurchases()
        val remoteResponse = repository.remotePurchasesProvider.getPurchases()
        val remoteMapped = io.reactivex.internal.operators.single.j_2(
            remoteResponse,
            SingleMappingFunction(`SubscriptionsRepositoryImpl$getRemotePurchases$1`(repository))
        )
        // A remote error is replaced by the getRemotePurchases$2 fallback here. The merge below
        // therefore still runs with store purchases.
        val remotePurchases = SingleResumeNext(
            remoteMapped,
            ResumeNextFunction(`SubscriptionsRepositoryImpl$getRemotePurchases$2`(repository))
        )
        // Store and remote purchases are combined by activePurchasesSingle$1. A store failure is
        // not covered by the remote fallback.
        val mergedPurchases = y_2.n(
            storePurchases,
            remotePurchases,
            ListCombiningFunction(`SubscriptionsRepositoryImpl$createFetchSingle$activePurchasesSingle$1`(repository))
        )
        val firstStage = io.reactivex.internal.operators.single.d_2(
            mergedPurchases,
            WalletConsumerMapper(`SubscriptionsRepositoryImpl$createFetchSingle$activePurchasesSingle$2`(repository), 1)
        )
        val secondStage = io.reactivex.internal.operators.single.e_2(
            firstStage,
            Function1Dispatcher(`SubscriptionsRepositoryImpl$createFetchSingle$activePurchasesSingle$3`(repository), 1)
        )
        val thirdStage = io.reactivex.internal.operators.single.c_2(
            secondStage,
            ReceiptConsumerMapper(`SubscriptionsRepositoryImpl$createFetchSingle$activePurchasesSingle$4`(repository), 1)
        )
        // Errors from the merge or any of the three stages above go to the $5 fallback. Moving
        // this earlier would leave later stages unguarded.
        val activePurchases = SingleResumeNext(
            thirdStage,
            ResultMappingFunction(`SubscriptionsRepositoryImpl$createFetchSingle$activePurchasesSingle$5`(repository))
        )
        val products = repository.productsProvider.getProducts()
        // Products are fetched independently and only joined with active purchases by
        // createFetchSingle$1.
        val fetchResult = y_2.n(
            activePurchases,
            products,
            ListZipFunction(`SubscriptionsRepositoryImpl$createFetchSingle$1`(repository))
        )
        val fetchSingle = io.reactivex.internal.operators.single.e_2(
            fetchResult,
            ConsumerAdapter2(`SubscriptionsRepositoryImpl$createFetchSingle$2`(repository))
        )
        val refCount = fetchSingle.k().h()
        return io.reactivex.internal.operators.flowable.j_2(refCount)
    }
}
