package work.constraints

import androidx.work.Logger
import controllers.BatteryChargingController
import controllers.BatteryNotLowController
import controllers.ConstraintController
import controllers.NetworkConnectedController
import controllers.NetworkMeteredController
import controllers.NetworkNotRoamingController
import controllers.NetworkUnmeteredController
import controllers.StorageNotLowController
import model.MomentsContent
import trackers.Trackers

/**
 * A special type of tracker which can track constraints from multiple controllers at the same time.
 *
 *
 * Any new [ConstraintController] added will also need to be added here during construction.
 */
class WorkConstraintsTracker(
    trackers: Trackers,
    val callback: WorkConstraintsCallback?
) : ConstraintController.ConstraintListener {
    /**
     * Every entry point and listener callback takes this lock, so callbacks never interleave with
     * replace or clear.
     */
    val lock = Any()
    /**
     * Four controllers share networkStateTracker. Array order decides which controller the
     * constrained log names.
     */
    val constraintControllers =
        arrayOf<ConstraintController<*>>(
            BatteryChargingController(trackers.batteryChargingTracker),
            BatteryNotLowController(trackers.batteryNotLowTracker),
            StorageNotLowController(trackers.storageNotLowTracker),
            NetworkConnectedController(trackers.networkStateTracker),
            NetworkUnmeteredController(trackers.networkStateTracker),
            NetworkNotRoamingController(trackers.networkStateTracker),
            NetworkMeteredController(trackers.networkStateTracker)
        )

    /**
     * Each spec is rechecked against every controller, not just the one that changed. A spec
     * counts as met only when no controller blocks it.
     */
    override fun onWorkSpecsChanged(workSpecs: ArrayList<MomentsContent>) {
        synchronized(lock) {
            val allMet: MutableList<MomentsContent> = mutableListOf()
            for (workSpec in workSpecs) {
                if (areConstraintsMet(workSpec.id)) {
                    allMet.add(workSpec)
                }
            }
            for (workSpec in allMet) {
                Logger.get().a(
                    WorkConstraintsTag.TAG,
                    "Constraints met for $workSpec"
                )
            }
            // Called even when nothing is met, with an empty list.
            callback?.onAllConstraintsMet(allMet)
        }
    }

    override fun onWorkSpecsUnconstrained(workSpecs: ArrayList<MomentsContent>) {
        synchronized(lock) {
            // The list is passed through as received, with no per-spec check.
            callback?.onAllConstraintsNotMet(workSpecs)
        }
    }

    /**
     * Used to report whether or not a [MomentsContent] (specified by `workSpecId`) is
     * constrained.
     *
     * @param workSpecId The `id` of the [MomentsContent]
     * @return `true` if all constraints are met
     */
    @Suppress("UNCHECKED_CAST")
    fun areConstraintsMet(workSpecId: String): Boolean {
        // A spec is blocked when a controller tracks its id and is constrained by its current
        // value. A null value never blocks.
        var constraintController: ConstraintController<*>? = null
        synchronized(lock) {
            for (controller in constraintControllers as Array<ConstraintController<Any>>) {
                val value = controller.currentValue
                if (value != null && controller.isConstrained(value) &&
                    controller.workSpecIds.contains(workSpecId)
                ) {
                    constraintController = controller
                    // The first blocking controller decides; later controllers are not checked.
                    break
                }
            }
            if (constraintController != null) {
                Logger.get().a(
                    WorkConstraintsTag.TAG,
                    "Work $workSpecId constrained by ${constraintController!!.javaClass.simpleName}"
                )
            }
            // Also true for an id that no controller tracks.
            return constraintController == null
        }
    }

    /**
     * Replaces all [MomentsContent] references that are tracked by this object.
     */
    @Suppress("UNCHECKED_CAST")
    fun replaceWorkSpecs(workSpecs: Collection<MomentsContent>) {
        synchronized(lock) {
            // Remove ourselves from listening to the old set of workSpecs, and then only add
            // ourselves to changes related to this new set.
            for (controller in constraintControllers as Array<ConstraintController<Any>>) {
                // Only controllers that still have a listener are detached and notified.
                if (controller.listener != null) {
                    controller.listener = null
                    controller.notifyListener(null, controller.currentValue)
                }
            }
            // Runs while no controller points at this tracker, so the swap itself reports nothing
            // here.
            for (controller in constraintControllers) {
                controller.replace(workSpecs)
            }
            for (controller in constraintControllers as Array<ConstraintController<Any>>) {
                // Reattach after the swap so later updates concern only the new set.
                if (controller.listener != this) {
                    controller.listener = this
                    // Passes the current value at once instead of waiting for the next tracker
                    // change.
                    controller.notifyListener(this, controller.currentValue)
                }
            }
        }
    }

    /**
     * Resets all the tracked objects.
     */
    @Suppress("UNCHECKED_CAST")
    fun clearWorkSpecs() {
        synchronized(lock) {
            for (controller in constraintControllers as Array<ConstraintController<Any>>) {
                // Controllers with no specs are skipped. Their listener field is left set in both
                // cases.
                if (controller.workSpecs.isNotEmpty()) {
                    controller.workSpecs.clear()
                    controller.tracker.removeListener(controller)
                }
            }
        }
    }
}
