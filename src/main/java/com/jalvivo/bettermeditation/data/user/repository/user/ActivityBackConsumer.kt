/*
 * An RxJava consumer whose kind picks the action on each item: kind 0 calls owner as a
 * one-argument function with the item, and other kinds call onBackPressed on owner as
 * HomeActivity.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import io.reactivex.functions.Consumer

class ActivityBackConsumer(
    val owner: Any?,
    val kind: Int
) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(it: Any?) {
        when (kind) {

            // An owner of the wrong type for its kind throws ClassCastException here.
            0 -> (owner as (Any?) -> Any?)(it)

            else -> (owner as HomeActivity).onBackPressed()
        }
    }
}
