/*
 * Holds a RegionChecker in a public field and adds no behaviour.
 */
package com.jalvivo.bettermeditation.repository.purchases

import region.RegionChecker

class RegionHolder(@JvmField val regionProvider: RegionChecker)
