/*
 * An Int-backed source tag: toString names 1 and 2, and maps any other value to Error.
 */
package input.source

@JvmInline
value class InputSource(val source:Int) {

    override fun toString(): String = when {
        source == 1 -> "Touch"
        source == 2 -> "Keyboard"
        else -> "Error"
    }
}
