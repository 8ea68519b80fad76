/*
 * Receives the content items whose constraints are all met, and those reported as not met.
 */
package work.constraints

import model.MomentsContent

interface WorkConstraintsCallback {
    fun onAllConstraintsMet(workSpecs: List<MomentsContent>)
    fun onAllConstraintsNotMet(workSpecs: ArrayList<MomentsContent>)
}
