package com.jalvivo.bettermeditation.initializers

import android.app.Application
import app.lifecycle.ApplicationListener

class TimberTreePlanter(
    private val remoteLoggingTree: CrashlyticsLoggingTree
) : ApplicationListener {
    override fun onApplicationReady(application: Application) {
        // Plants the remote logging tree into the logger's tree list.
        val forest = uv.a_2.a
        val tree: uv.a_2.b_2 = remoteLoggingTree
        require(tree !== forest) { "Cannot plant Timber into itself." }
        val trees = uv.a_2.b
        // Adding the tree and rebuilding the array share one lock, so concurrent plants cannot
        // leave the list and array out of step.
        synchronized(trees) {
            trees.add(tree)
            uv.a_2.c = trees.toTypedArray()
        }
    }
}
