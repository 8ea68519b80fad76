/*
 * Declares how flat price rows become a local purchase values model.
 */
package app.mapper2

import app.pricing.LocalPurchaseValuesModel
import app.pricing.LocalPurchasesResponse

interface RuleSetMapper {
    fun toRuleSet(jsonValues: List<LocalPurchasesResponse>): LocalPurchaseValuesModel
}
