/*
 * ViewSizeResolver backed by view a, with flag b deciding whether padding is subtracted. equals
 * and hashCode combine both fields, so resolvers with the same view and the same flag compare
 * equal.
 */
package coil.size

import android.view.View

class e_2<T : View>(
    val a: T,
    val b: Boolean
) : ViewSizeResolver<T> {

    override fun d(): T = a

    override fun k(): Boolean = b

    override fun equals(other: Any?): Boolean {
        return this === other || other is e_2<*> && a == other.a && b == other.b
    }

    override fun hashCode(): Int {
        var result = a.hashCode()
        result = 31 * result + b.hashCode()
        return result
    }

}
