/*
 * Marker interface with no members; it bounds BasePresenter's view type.
 */
package com.jalvivo.bettermeditation.appcore.base

interface BaseView
