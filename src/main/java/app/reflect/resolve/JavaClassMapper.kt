/*
 * Maps a JavaClass to a class descriptor and returns null when any step finds nothing. A nested
 * class is resolved by first resolving its outer class recursively, then looking its name up in a
 * scope taken from that result. A top-level class is looked up in the package fragment for its
 * classId, obtained through packageFragmentProvider. Any class with a classId has resolveAll()
 * called on it first.
 */
package app.reflect.resolve

import kotlin.collections.c0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.j_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.components.f_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.resolve.scopes.i_2
import reflect.structure.JavaClass

class JavaClassMapper(val packageFragmentProvider: LazyJavaPackageFragmentProvider) {
    val javaResolverCache: f_2 = f_2.a

    fun resolveClass(javaClass: JavaClass): kotlin.reflect.jvm.internal.impl.descriptors.d_2? {
        val fqName = javaClass.classId

        fqName?.let {
            javaClass.resolveAll()
            if (LightClassOriginKind.SOURCE == null) {
                return null
            }
        }
        val outerClass: j_2? = javaClass.outerClass
        // Nesting is checked before classId, so a nested class never takes the package path;
        // recursion depth equals nesting depth, and a null anywhere up the chain yields null.
        if (outerClass != null) {
            val outerClassResolvedTo: kotlin.reflect.jvm.internal.impl.descriptors.d_2? = resolveClass(outerClass)
            val scope: i_2? = outerClassResolvedTo?.t0()
            // The lookup result is cast with as?, so a non-class entry under that name also gives
            // null.
            val descriptor: kotlin.reflect.jvm.internal.impl.descriptors.d_2? = scope?.e(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? kotlin.reflect.jvm.internal.impl.descriptors.d_2
            return descriptor
        } else if (fqName == null) {
            return null
        } else {
            val packageFragmentForJavaClass: LazyJavaPackageFragment? = c0_2.K(packageFragmentProvider.a(fqName.e()))
            if (packageFragmentForJavaClass != null) {
                return packageFragmentForJavaClass.v.d.w(javaClass.name, javaClass)
            }
            return null
        }
    }
}
