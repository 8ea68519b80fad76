/*
 * Acts as a property getter that creates one preferences store per delegate and returns that
 * cached store on later calls. The first call builds it from the application context, the
 * migrations produced by b and the scope c, and concurrent first calls are serialized on d.
 */
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStore
import kotlin.reflect.l_2
import kotlinx.coroutines.g0_2

/**
 * Creates the preferences data store once, guarded by double-checked locking on [d].
 */
class b_2(
    produceMigrations: (Context) -> List<androidx.datastore.core.c_2<androidx.datastore.preferences.core.b_2>>,
    scope: g0_2
) {

    /**
     * Volatile so that a store written under the lock is seen by threads that read it without the
     * lock.
     */
    @Volatile
    @JvmField
    var e: PreferenceDataStore? = null

    @JvmField
    val a: String = "StrictlyNecessarySdksInteractionStore"

    @JvmField
    val b: (Context) -> List<androidx.datastore.core.c_2<androidx.datastore.preferences.core.b_2>> =
        produceMigrations

    @JvmField
    val c: g0_2 = scope

    @JvmField
    val d: Any = Any()

    fun a(thisRef: Any, property: l_2<*>): Any {
        val context = thisRef as Context
        var store = e
        if (store == null) {
            synchronized(d) {
                // Rechecked inside the lock so that a thread that waited does not build a second
                // store.
                if (e == null) {
                    val applicationContext = context.applicationContext
                    e = androidx.datastore.preferences.core.a_2.a(
                        b.invoke(applicationContext),
                        c,
                        `PreferenceDataStoreSingletonDelegate$getValue$1$1`(applicationContext, this)
                    )
                }
                store = e!!
            }
        }
        return store!!
    }
}
