/*
 * Holds only the left, center and right position values for a toggle switch.
 */
package com.obvibex.betterdesign.views.toggleswitch

interface ToggleSwitchButton {

  enum class PositionType {
    LEFT,
    CENTER,
    RIGHT
  }
}
