/*
 * A type exposing an optional primitive kind.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType

interface JavaPrimitiveType : JavaType {
    val type: PrimitiveType?
}
