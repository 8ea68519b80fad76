/*
 * A data-free HomeAction singleton, so only its type travels when dispatched.
 */
package app.redux.action

object CourseDownloadClicked : HomeAction
