package app.mapper2

import app.journey.model3.PurchaseEntity
import com.jalvivo.bettermeditation.database.entities.PurchaseType
import com.jalvivo.bettermeditation.interactor.purchases.Purchase2
import com.jalvivo.bettermeditation.interactor.purchases.PurchaseDetails
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.interactor.purchases.model.PurchaseGroup

/**
 * Maps the stored purchases to the domain purchases and to the subscription state that
 * SubscriptionsRepositoryImpl hands on.
 */
class SkuDetailsMapper {

    fun toDomain(entity: PurchaseEntity): Purchase2 {
        val details = PurchaseDetails(
            entity.productId,
            entity.orderId,
            entity.purchaseToken,
            PurchaseGroup.valueOf(entity.group.name),
            entity.flowTopic
        )
        return when (entity.purchaseType) {
            PurchaseType.SUBSCRIPTION -> Purchase2.Subscription(details)
            PurchaseType.IAP -> Purchase2.Product(details)
        }
    }

    /**
     * Any active purchase subscribes; stored purchases that are all inactive have expired; no
     * stored purchase means not subscribed.
     */
    fun toState(purchases: List<PurchaseEntity>): SubscriptionState {
        val (active, inactive) = purchases.partition { it.active }
        return when {
            active.isNotEmpty() -> SubscriptionState.Subscribed(active.map(::toDomain))
            inactive.isNotEmpty() -> SubscriptionState.SubscriptionExpired(inactive.map(::toDomain))
            else -> SubscriptionState.NotSubscribed
        }
    }
}
