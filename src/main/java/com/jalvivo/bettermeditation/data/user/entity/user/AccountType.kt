/*
 * Account types with string keys; EMAIL is the only one.
 */
package com.jalvivo.bettermeditation.data.user.entity.user

enum class AccountType(val typeKey: String) {
    EMAIL("email")
}
