/*
 * Defines a common shape for purchasable items and implements it with four enums of hard-coded USD
 * entries plus a data class for localized values. SkuItemLookup scans the four enums by id, and
 * SkuDetailsCatalog reads the same four. Where an entry omits fullPrice, it defaults to price.
 * Every enum returns null for introductoryPriceAmountMicro, and only SubscriptionTrial takes
 * introductoryPrice as an argument.
 */
package com.jalvivo.bettermeditation.billing.model

import java.util.Currency

interface SkuItem {
    /**
     * The key for SkuItemLookup. It is not unique across entries; for example, two
     * SubscriptionTrial entries share "med_59.99_6m_7d_trial".
     */
    val id: String
    val price: Double
    /**
     * Entries hold no fixed relation to price. Subscription3Month has 2.49 against 29.99, while
     * Subscription12Weeks29 has 39.99 against 19.99.
     */
    val fullPrice: Double
    val currency: Currency
    val introductoryPrice: String?
    val introductoryPriceAmountMicro: Long?

    enum class Product(override val id: String, override val price: Double, override val fullPrice: Double = price) : SkuItem {
        LifeTime_2_2_0("obvibex_lifetime_2.2.0", 29.99),
        LifeTime_3_0_0("bettermeditation_lifetime_60", 59.99),
        LifeTime149("meditation_lifetime_149", 0.28, 149.99)
        ;

        // The getter runs on each access. Currency.getInstance returns the one shared instance for
        // the code, so equality checks on currency hold across entries.
        override val currency: Currency
            get() = Currency.getInstance("USD")
        override val introductoryPrice: String?
            get() = null
        override val introductoryPriceAmountMicro: Long?
            get() = null
    }

    /**
     * Upsell subscriptions
     */
    enum class UpsellSubscriptions(override val id: String, override val price: Double, override val fullPrice: Double = price, val planType: SubscriptionPlanType) : SkuItem {
        Subscription12Weeks29("med_19.99_12w_no_trial_wl_ir", 39.99, 19.99,SubscriptionPlanType.WEEKS_12),
        Subscription12Weeks19("med_19.99_12w_no_trial_wl", 34.99, 19.99, SubscriptionPlanType.WEEKS_12),
        Subscription12Weeks9("med_9.99_12w_no_trial_ir", 13.29, 9.99, SubscriptionPlanType.WEEKS_12),
        Subscription1Week1("med_3.99_1w_no_trial_wl_ir", 8.99, 3.99, SubscriptionPlanType.WEEKLY),
        Subscription1Week2("med_3.99_1w_no_trial_wl", 6.99, 3.99, SubscriptionPlanType.WEEKLY),
        Subscription1Week3("med_2.99_1w_no_trial_ir", 3.99, 2.99, SubscriptionPlanType.WEEKLY),
        Subscription6Month("med_49.99_6m_no_trial_wl_ir", 49.99, 99.99, SubscriptionPlanType.YEARLY),
        Subscription6Month1("med_49.99_6m_no_trial_wl", 49.99, 83.99, SubscriptionPlanType.YEARLY),
        Subscription6Month2("med_39.99_6m_no_trial_ir", 39.99, 59.99, SubscriptionPlanType.YEARLY),
        Subscription1Year19NoTrial("med_19.99_1y_no_trial_wl_ir", 39.99, 19.99, SubscriptionPlanType.YEARLY),
        Subscription1Year19V2NoTrial("med_19.99_1y_no_trial_wl", 34.99, 19.99, SubscriptionPlanType.YEARLY),
        Subscription1Year9NoTrial("med_9.99_1y_no_trial_ir", 13.29, 9.99, SubscriptionPlanType.YEARLY)
        ;

        override val currency: Currency
            get() = Currency.getInstance("USD")
        override val introductoryPrice: String?
            get() = null
        override val introductoryPriceAmountMicro: Long?
            get() = null
    }


    /**
     * Non-trial subscriptions
     */
    enum class Subscription(override val id: String, override val price: Double, override val fullPrice: Double = price) : SkuItem {
        Subscription6MonthNoTrial("meditation_69.99_6m_no_trial", 2.69, 69.99),
        Subscription7Days_3_2_1("meditation_6.99_1w_no_trial", 6.99),
        Subscription1Year_3_2_3("meditation_59.99_1y_no_trial", 59.99),
        Subscription1Year_Introprice("meditation_119.99_yearly_introprice", 119.99),
        Subscription1Year_No_Trial("meditation_23.99_1y_no_trial", 23.99),
        SubscriptionMonthlyNoTrial("meditation_9.99_month_no_trial", 9.99),
        SubscriptionAnnualNoTrial("meditation_19.99_year_no_trial", 119.99, 19.99),
        SubscriptionYearly29NoTrial("meditation_29.99_1y_no_trial", 119.99, 29.99),
        SubscriptionWeekly("meditation_4.99_1w_no_trial", 4.99, 4.99),
        Subscription3Month("meditation_29.99_3m_no_trial", 2.49, 29.99),
        Subscription3MonthNoTrial("meditation_19.99_3m_no_trial", 1.67, 19.99),
        Subscription3Month1NoTrial("meditation_39.99_3m_no_trial", 3.33, 39.99),
        Subscription1YearNoTrial("meditation_29.99_1y_no_trial", 2.49, 29.99),
        SubscriptionNoTrial3Moth("meditation_19.99_3m_no_trial", 6.67, 19.99),
        SubscriptionNoTrial3Moth29("meditation_29.99_3m_no_trial", 3.33, 29.99),
        SubscriptionMonthlyNoTrial14("meditation_14.99_1m_no_trial", 14.99, 14.99)
        ;

        override val currency: Currency
            get() = Currency.getInstance("USD")
        override val introductoryPrice: String?
            get() = null
        override val introductoryPriceAmountMicro: Long?
            get() = null
    }

    /**
     * Subscriptions with trial
     */
    enum class SubscriptionTrial(override val id: String, override val price: Double, override val fullPrice: Double = price, override val introductoryPrice: String? = null) : SkuItem {
        Subscription6MonthTrial("meditation_41.94_6m_2.0_trial", 41.49),
        Subscription3MonthTrial("med_49.99_3m_7d_trial", 49.99),
        Subscription1Month_2_2_0_Trial("meditation_9.99_m_2.2_trial", 9.99),
        Subscription6Month_3_0_0_Trial("meditation_41.94_6m_3d_trial", 41.94),
        Subscription7Days_3_2_1_Trial("meditation_6.99_1w_3d_trial", 6.99),
        SubscriptionAnnual3DaysTrial("meditation_59.99_year_3d_trial", 59.99),
        Subscription3Month7DaysTrial("meditation_29.99_3m_7d_trial", 2.49, 29.99),
        Subscription6Month_4_3_0_Trial("med_59.99_6m_7d_trial", 2.29, 59.99),
        Subscription6Month_4_3_0_Trial_Dimmed("med_59.99_6m_7d_trial", 2.5, 59.99),
        SubscriptionSubscription3Month_4_3_0_Trial("meditation_39.99_3m_7d_trial", 3.33, 39.99),
        SubscriptionTrial1Month("meditation_19.99_1m_introductory_10.99", 10.99, 19.99, "\$10.99"),
        SubscriptionTrial7DaysWeekly("meditation_7.99_1w_7d_trial", 7.99, 7.99),
        SubscriptionTrial7DaysMonthly("meditation_19.99_1m_7d_trial", 19.99, 19.99)
        ;

        override val currency: Currency
            get() = Currency.getInstance("USD")
        override val introductoryPriceAmountMicro: Long?
            get() = null
    }

    object SkuItemLookup {
        /**
         * Builds a new flattened list on each call and returns the first entry whose id matches,
         * in the order upsell, subscription, trial, product. So "meditation_29.99_1y_no_trial"
         * resolves to Subscription1Year_3_2_3 (59.99), never Subscription1YearNoTrial. If nothing
         * matches, first throws NoSuchElementException.
         */
        fun findById(id: String): SkuItem {
            return listOf(
                UpsellSubscriptions.values().asList(),
                Subscription.values().asList(),
                SubscriptionTrial.values().asList(),
                Product.values().asList()
            ).flatten()
                .first { it.id == id }
        }
    }

    /**
     * As a data class, equality covers the six constructor properties only. The introductory
     * fields are always null and take no part in equality; the formatted strings travel with the
     * raw numbers.
     */
    data class LocalizedSkuItem(
        override val id: String,
        override val price: Double,
        override val fullPrice: Double,
        override val currency: Currency,
        val formattedPrice: String,
        val formattedFullPrice: String
    ) : SkuItem {
        override val introductoryPrice: String?
            get() = null
        override val introductoryPriceAmountMicro: Long?
            get() = null
    }
}
