/*
 * Names three purchase tile slots in declaration order.
 */
package com.obvibex.betterdesign.views.tile

enum class PurchaseTile {
  FIRST,
  SECOND,
  THIRD,
}
