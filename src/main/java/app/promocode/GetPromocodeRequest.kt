/*
 * Carries the promo code string passed to the promocode lookup use case.
 */
package app.promocode

data class GetPromocodeRequest(val code: String)
