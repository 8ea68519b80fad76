// Part of the stand-in for the studio.clapp wheel picker (see WheelPicker.kt): the values that a
// wheel shows, one for each position, and the position of a value.
package studio.clapp.wheelpicker

abstract class WheelAdapter {
    abstract fun getValue(position: Int): String
    abstract fun getPosition(selectedVal: String): Int
    abstract fun getMaxValue(): String
}
