package firebase

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * Makes sure the default Firebase app is up before crash logging writes to it: the manifest's
 * FirebaseInitProvider normally starts it, and an app that is already up is returned as it is.
 */
object FirebaseInitializer {
    fun initialize(application: Application) {
        FirebaseApp.initializeApp(application)
    }
}
