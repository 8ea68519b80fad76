/*
 * Splits the text after the first '?' on '&' and keeps, in order, only pieces with exactly one
 * '='; for example, "a?x=1&y&x=2" gives {x=2}.
 */
package com.jalvivo.bettermeditation.domain.core.utils.text

fun String.args(): LinkedHashMap<String, String> {
    return substringAfter("?")
        .splitToSequence("&")
        .map { it.split("=") }
        .filter { it.size == 2 }
        .associateTo(LinkedHashMap()) { it.first() to it.last() }
}
