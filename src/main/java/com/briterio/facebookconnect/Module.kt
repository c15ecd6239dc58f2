/*
 * Wires the Facebook SDK into app startup according to user consent. onCreate sets the app id,
 * applies the stored "SDK.Facebook.Core" consent, and registers a callback so later consent
 * changes toggle auto-init and automatic event logging. It then scans running processes to decide
 * on one more SDK initialization.
 */
package com.briterio.facebookconnect

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.briterio.base.CoreApp
import com.briterio.base.IModule
import com.briterio.consent.ConsentManager
import com.briterio.intake.IntakeStep
import com.facebook.FacebookSdk

class Module : IModule {

    companion object {
        const val PREF_SEEN_INTAKE = "Intake.Seen"
    }

    override fun onCreate(context: Context) {
        super.onCreate(context)
        // The id is set before the consent checks below, so any fullyInitialize call runs with it
        // already configured.
        FacebookSdk.setApplicationId(CoreApp.from(context).facebookAppId)

        ConsentManager.getInstance(context).apply {
            if (hasSDKConsent("SDK.Facebook.Core")) {
                FacebookSdk.setAutoInitEnabled(true)
                FacebookSdk.fullyInitialize()
                FacebookSdk.setAutoLogAppEventsEnabled(true)
            }
            registerConsentCallback("SDK.Facebook.Core") { _, value ->
                val enableFacebookAutoInit = value as Boolean
                FacebookSdk.setAutoInitEnabled(enableFacebookAutoInit)
                // Revoked consent only turns off auto-init and event logging; an already
                // initialized SDK is left as is.
                if (enableFacebookAutoInit) FacebookSdk.fullyInitialize()
                FacebookSdk.setAutoLogAppEventsEnabled(enableFacebookAutoInit)
            }
        }

        // Initialize the SDK once if any running process is not the app's main process
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        am.runningAppProcesses?.forEach {
            if (!TextUtils.equals(it.processName, context.packageName)) {

                FacebookSdk.sdkInitialize(context)
                // Returning leaves onCreate, so sdkInitialize runs at most once however many
                // processes match.
                return
            }
        }
    }

    override fun getIntakeSteps(context: Context): List<IntakeStep> {
        getModuleSharedPrefs(context)
        // The prefs returned here are discarded; the steps come unchanged from the base
        // implementation.
        return super.getIntakeSteps(context)
    }
}
