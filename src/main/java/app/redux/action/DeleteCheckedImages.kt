/*
 * Another payload-free CacheActions singleton; sealing requires it to stay in this package.
 */
package app.redux.action

object DeleteCheckedImages : CacheActions
