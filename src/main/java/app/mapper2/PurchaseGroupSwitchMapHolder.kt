/*
 * Declares an empty class with no members, state or behavior.
 */
package app.mapper2

class PurchaseGroupSwitchMapHolder
