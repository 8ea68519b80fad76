/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug.picker

class PickerPlaceholder {

}
