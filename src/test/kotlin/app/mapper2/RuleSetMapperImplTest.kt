/*
 * Checks how RuleSetMapperImpl turns price rows, keyed by subscription and country, into a model
 * whose findPrice falls back step by step. It also checks that an empty list yields
 * LocalPurchaseValuesModel.defaultValues.
 */
package app.mapper2

import app.pricing.LocalPurchaseValuesModel
import app.pricing.LocalPurchasesResponse
import app.pricing.PriceContainer
import org.junit.Assert.assertEquals
import org.junit.Test

class RuleSetMapperImplTest {
    private val mapper = RuleSetMapperImpl()

    @Test
    fun pricesFallBackFromCountryToTheSubscriptionsElseRowAndThenToTheElseSubscription() {
        val model = mapper.toRuleSet(
            listOf(
                LocalPurchasesResponse("yearly", "US", 40.0, 4.0),
                LocalPurchasesResponse("yearly", "ELSE", 30.0, 3.0),
                LocalPurchasesResponse("monthly", "DE", 8.0, 0.8),
                LocalPurchasesResponse("ELSE", "ELSE", 2.0, 0.2),
            )
        )
        // The lookup with "us" finds the "US" row, so country codes match regardless of case.
        assertEquals(PriceContainer(40.0, 4.0), model.findPrice("yearly", "us"))
        // FR has no yearly row, so the yearly ELSE row answers.
        assertEquals(PriceContainer(30.0, 3.0), model.findPrice("yearly", "FR"))
        // A subscription without an ELSE row falls back to 1.5 for other countries.
        assertEquals(PriceContainer(1.5, 1.5), model.findPrice("monthly", "FR"))
        // "weekly" has no rows at all, so the ELSE subscription's ELSE row answers.
        assertEquals(PriceContainer(2.0, 0.2), model.findPrice("weekly", "US"))
    }

    @Test
    fun noRowsGiveTheBuiltInTable() {
        assertEquals(LocalPurchaseValuesModel.defaultValues, mapper.toRuleSet(emptyList()))
    }
}
