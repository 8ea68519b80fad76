/*
 * Holds gates in concurrent maps, keyed first by group, then by name.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    val gatesByGroup = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()
}
