/*
 * Holds a value and acts as a callback whose invoke only casts its argument to th.b_2 and
 * null-checks it.
 */
package com.jalvivo.bettermeditation.domain.plan.interactor;

import xh.f_2;

import xj.r_2;

public final class PlanInteractorConsumer implements xq.i_2, r_2.a_2, f_2.a_2 {
  public final Object value ;
  public PlanInteractorConsumer(Object value){
      this.value=value;
  }

  @Override
  public final void invoke(Object e) {
    // cast and null check only
    ((th.b_2) e).getClass();
  }
}
