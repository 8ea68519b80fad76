/*
 * Base contract for elements whose name may be null.
 */
package reflect.structure

import kotlin.reflect.jvm.internal.impl.name.Name

interface JavaNamedElement {
    val name: Name?
}
