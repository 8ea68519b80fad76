/*
 * Contract for turning a DiscoveryState into a resolution result.
 */
package reflect

import reflect.structure.DiscoveryState
import resolution.ResolutionResult

interface DescriptorResolver {
    fun resolve(descriptor: DiscoveryState): ResolutionResult.Resolution
}
