/*
 * Interface extending o0_2 that also exposes its structure as an n_2.
 */
package reflect

import kotlin.reflect.jvm.internal.impl.descriptors.o0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n_2

interface RuntimeDescriptor : o0_2 {
    fun getStructure(): n_2
}
