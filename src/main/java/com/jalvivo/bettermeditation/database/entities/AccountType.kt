/*
 * Lists account types, each with a string key; only email exists.
 */
package com.jalvivo.bettermeditation.database.entities

enum class AccountType(val typeKey: String) {
  EMAIL("email")
}
