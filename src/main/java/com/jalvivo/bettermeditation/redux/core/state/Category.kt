/*
 * Pairs each category with a fixed string id; the companion allows extensions.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class Category(val id: String) {
    Performance("C0002"),
    Functional("C0003"),
    Targeting("C0004"), SocialMedia("C0005");

    companion object
}
