/*
 * @Keep keeps this class from removal or renaming by code shrinking.
 */
package identity

import androidx.annotation.Keep

@Keep
data class FirebaseInstallationId(val id: String?)
