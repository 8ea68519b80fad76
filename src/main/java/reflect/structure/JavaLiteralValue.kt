/*
 * A named element holding one literal value of any type, possibly null.
 */
package reflect.structure

interface JavaLiteralValue : JavaNamedElement {
    val value: Any?
}
