/*
 * Contract exposing an Int id and a list of Int goals.
 */
package app.goal

interface UserGoals {
	val id: Int
	val goals: List<Int>
}
