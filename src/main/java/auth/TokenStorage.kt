/*
 * Opens an encrypted shared-preferences file that holds the access and refresh tokens under the
 * two key constants, with keys and values encrypted under a master key created on first use.
 */
package auth

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class TokenStorage(context: Context) {

    val encryptedPreferences: EncryptedSharedPreferences

    companion object {
        const val KEY_ACCESS = "access"
        const val KEY_REFRESH = "refresh"
    }

    init {
        // Returns the existing master key alias, or creates that key in the keystore first if it
        // is absent.
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        encryptedPreferences = EncryptedSharedPreferences.create(
            "prefs_network",
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        ) as EncryptedSharedPreferences
    }

}
