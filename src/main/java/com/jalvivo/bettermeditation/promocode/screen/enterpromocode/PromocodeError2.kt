/*
 * Promocode error kinds, each exposing a message; InvalidCode and Unknown receive theirs on
 * construction, while NoError supplies a fixed one.
 */
package com.jalvivo.bettermeditation.promocode.screen.enterpromocode

interface PromocodeError2 {

    val message: String

    data class InvalidCode(override val message: String) : PromocodeError2
    data class Unknown(override val message: String) : PromocodeError2
    object NoError : PromocodeError2 {
        override val message: String = ""
    }
}
