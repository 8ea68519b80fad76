/*
 * Returns a container built only from its default link values.
 */
package app.policies

class DefaultPoliciesLinksProvider : PoliciesLinksProvider {
    override fun getPoliciesLinks(): PoliciesLinksContainer = PoliciesLinksContainer()
}
