/*
 * Three variants, each tied to a fixed number: A is 1, B is 2 and C is 3.
 */
package com.jalvivo.bettermeditation.localconfig

enum class Variation(val num: Int) {
    A(1),
    B(2),
    C(3);

    companion object
}
