package identity

import annotations.Keep

/**
 * id is nullable, so readers must handle a missing installation id.
 */
@Keep
data class FirebaseInstallationId(val id: String?)
