/*
 * Template for showing moments: subclasses supply a SingleCreate source plus show and clear steps,
 * and submitMoments, unless overridden, clears before showing the new list.
 */
package app.content

import media.SleepEntity as MomentModel // the rows of the sleep DAO (SleepDaoImpl)
import io.reactivex.internal.operators.single.SingleCreate

abstract class MomentsLoader {
    abstract fun momentsSource(): SingleCreate<ArrayList<MomentModel>>

    abstract fun showMoments(moments: ArrayList<MomentModel>)

    abstract fun clearMoments()

    open fun submitMoments(momentsList: ArrayList<MomentModel>) {
        clearMoments()
        showMoments(momentsList)
    }
}
