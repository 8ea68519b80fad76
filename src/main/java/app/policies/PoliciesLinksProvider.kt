/*
 * Contract for getting the container of legal links.
 */
package app.policies

interface PoliciesLinksProvider {
    fun getPoliciesLinks(): PoliciesLinksContainer
}
