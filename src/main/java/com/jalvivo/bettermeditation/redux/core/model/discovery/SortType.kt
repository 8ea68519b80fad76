/*
 * Sort orders for discovery lists: default, alphabetical, or newest first.
 */
package com.jalvivo.bettermeditation.redux.core.model.discovery

enum class SortType { DEFAULT, ALPHABET, NEWEST }
