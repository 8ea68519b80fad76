/*
 * Named boolean flag that pairs a gate's name with its value.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
