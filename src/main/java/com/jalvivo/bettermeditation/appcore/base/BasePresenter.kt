/*
 * Base for presenters holding a settable, nullable reference to their view.
 */
package com.jalvivo.bettermeditation.appcore.base

abstract class BasePresenter<V : BaseView> {
    var view: V? = null
}
