package com.jalvivo.bettermeditation

import android.content.Context

/** The app component's one module instance: the application's context, which the providers read. */
class AppModule(val context: Context)
