/*
 * A named element exposing its parameters as an untyped ArrayList.
 */
package reflect.structure

interface JavaParameterOwner : JavaNamedElement {
    val parameters: ArrayList<*>
}
