/*
 * A payload-free HomeAction singleton, matched by identity rather than by any field.
 */
package app.redux.action

object RemoveCourseDownload : HomeAction
