/*
 * Application subclass that passes itself to a facebookconnect Module on startup, with from() to
 * reach it.
 */
package com.briterio.base

import android.app.Application
import android.content.Context
import com.briterio.facebookconnect.Module

class CoreApp : Application() {

    companion object {
        /**
         * Throws ClassCastException if the application is not a CoreApp.
         */
        fun from(context: Context) = context.applicationContext as CoreApp
    }

    val facebookAppId = "1234567890"

    override fun onCreate() {
        super.onCreate()
        Module().onCreate(this)
    }
}
