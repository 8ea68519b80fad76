/*
 * Checks that TokenStorage's encrypted preferences keep a token across instances. It also checks
 * that the prefs_network file behind them holds neither the token nor its key in plain form.
 */
package auth

import androidkeystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TokenStorageTest {
    @Test
    fun aTokenSavedByOneStorageIsReadByTheNext() {
        // Must run before the first TokenStorage is built, because that storage needs a key store
        // to encrypt with.
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        TokenStorage(context).encryptedPreferences.edit().putString(TokenStorage.KEY_ACCESS, "a1").commit()

        assertEquals("a1", TokenStorage(context).encryptedPreferences.getString(TokenStorage.KEY_ACCESS, null))
        // The file holds no plain token.
        val raw = context.getSharedPreferences("prefs_network", 0).all
        assertEquals(false, raw.values.any { it == "a1" } || raw.keys.any { it == TokenStorage.KEY_ACCESS })
    }
}
