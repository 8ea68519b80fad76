/*
 * Declares an empty mapper type with no constructor parameters or members.
 */
package app.viewstate

class ItemsViewStateMapper
