/*
 * A data-free singleton that joins the sealed CacheActions family from this package.
 */
package app.redux.action

object DeleteAllCachedImages : CacheActions
