package appcontext

import android.app.Application
import com.jalvivo.bettermeditation.AppModule

/** The application that the app component was built for. */
fun appContext(module: AppModule): Application = module.context as Application
