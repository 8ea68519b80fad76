/*
 * Defers a cleanup call: execute casts the stored target to ph.d_2 and returns what its cleanUp
 * gives.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper;

public final class PlanCleanUpExecutor implements xq.k_2, qh.a_2.a_3 {
    public final Object target;

    public PlanCleanUpExecutor(Object target) {
        this.target = target;
    }

    @Override
    public final Object execute() {
        // Throws ClassCastException if the target is not a ph.d_2.
        return ((ph.d_2) this.target).cleanUp();
    }
}
