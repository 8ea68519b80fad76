/*
 * Installs the injected Coil ImageLoader as Coil's process-wide default when onApplicationReady is
 * called, so later Coil requests use that loader.
 */
package app.imageloader

import android.app.Application

import coil.Coil
import coil.ImageLoader

import app.lifecycle.ApplicationListener

class ImageLoaderInitializer(val imageLoader: ImageLoader) : ApplicationListener {

    override fun onApplicationReady(application: Application) {
        Coil.setImageLoader(imageLoader)
    }
}
