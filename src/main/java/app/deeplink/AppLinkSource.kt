package app.deeplink

//**************************************************************************************************
// The helper class to store information about the source of AppLink.
//**************************************************************************************************

class AppLinkSource(
    val label: String?,
    val applink: Boolean,
) {
    override fun toString(): String {
        val str = if (applink) "Applink" else "Unclassified"
        // A null label adds nothing, e.g. label "x" with applink false gives "Unclassified(x)".
        return "$str${label?.let { "($it)" } ?: ""}"
    }
}
