/*
 * Holds one item's id, price, currency, type, introductory price and periods, with equality,
 * hashing and toString written out over every field. SkuDetailsCatalog builds a fixed list of
 * these from the four SkuItem enums.
 */
package com.jalvivo.bettermeditation.billing.model

import java.time.Period
import java.util.Currency

class SkuDetails(
    val id: String,
    val priceAmount: Double,
    val currency: Currency,
    val type: SkuType,
    val introductoryPrice: String?,
    val introductoryPriceAmountMicro: Long?,
    val trialPeriod: Period?,
    val billingPeriod: Period?,
) {
    /**
     * Compares all eight fields. priceAmount uses compareTo, so NaN equals NaN and 0.0 differs
     * from -0.0, which matches the bit-based Double.hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SkuDetails) return false
        if (id != other.id) return false
        if (priceAmount.compareTo(other.priceAmount) != 0) return false
        if (currency != other.currency) return false
        if (type != other.type) return false
        if (introductoryPrice != other.introductoryPrice) return false
        if (introductoryPriceAmountMicro != other.introductoryPriceAmountMicro) return false
        if (trialPeriod != other.trialPeriod) return false
        if (billingPeriod != other.billingPeriod) return false
        return true
    }

    /**
     * Mixes the same fields as equals with a multiplier of 31, so equal objects hash equally. A
     * null field contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + priceAmount.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (introductoryPrice?.hashCode() ?: 0)
        result = 31 * result + (introductoryPriceAmountMicro?.hashCode() ?: 0)
        result = 31 * result + (trialPeriod?.hashCode() ?: 0)
        result = 31 * result + (billingPeriod?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SkuDetails(id=$id, priceAmount=$priceAmount, currency=$currency, type=$type, " +
                "introductoryPrice=$introductoryPrice, " +
                "introductoryPriceAmountMicro=$introductoryPriceAmountMicro, " +
                "trialPeriod=$trialPeriod, billingPeriod=$billingPeriod)"

    object SkuDetailsCatalog {
        /**
         * Reads the enums in the order upsell, subscription, trial, product and keeps repeated ids
         * as separate elements. priceAmount takes fullPrice, not price: Subscription6MonthNoTrial
         * gives 69.99, not 2.69. Every element gets SkuType.SUBSCRIPTION, Product entries
         * included, and both periods are null.
         */
        fun buildAll(): List<SkuDetails> {
            return listOf(
                SkuItem.UpsellSubscriptions.values().asList(),
                SkuItem.Subscription.values().asList(),
                SkuItem.SubscriptionTrial.values().asList(),
                SkuItem.Product.values().asList(),
            )
                .flatten()
                .map {
                    SkuDetails(
                        it.id,
                        it.fullPrice,
                        it.currency,
                        SkuType.SUBSCRIPTION,
                        it.introductoryPrice,
                        it.introductoryPriceAmountMicro,
                        null,
                        null
                    )
                }
        }
    }
}
