/*
 * Builds the delegate that creates the preferences store on first use, from the shared migration
 * factory and a scope made from one combined coroutine context.
 */
package androidx.datastore.preferences

import android.content.Context
import androidx.compose.foundation.p_2
import kotlinx.coroutines.h0_2
import kotlinx.coroutines.u0_2

/**
 * Creates the delegate for the "StrictlyNecessarySdksInteractionStore" preferences store.
 */
object a_2 {

    @JvmStatic
    fun a(): b_2 {
        // The cast is unchecked, so a wrong lambda type fails only when called.
        @Suppress("UNCHECKED_CAST")
        val produceMigrations = `PreferenceDataStoreDelegateKt$preferencesDataStore$1`.INSTANCE
            as (Context) -> List<androidx.datastore.core.c_2<androidx.datastore.preferences.core.b_2>>
        val storeDelegate =
            b_2(produceMigrations,
                h0_2.a(u0_2.c + p_2.a())
            )
        return storeDelegate
    }
}
