/*
 * The two kinds of promocode: a discount or a trial.
 */
package com.jalvivo.bettermeditation.domain.promocode.model

enum class PromocodeType {
    DISCOUNT,
    TRIAL,
}
