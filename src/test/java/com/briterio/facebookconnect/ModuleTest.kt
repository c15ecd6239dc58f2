/*
 * Robolectric test that starts CoreApp and checks that the Facebook SDK takes its app id, then
 * grants consent and expects auto-init and event logging on.
 */
package com.briterio.facebookconnect

import android.app.ActivityManager
import android.content.Context
import com.briterio.base.CoreApp
import com.facebook.FacebookSdk
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ModuleTest {

    @Test
    fun startsFacebookWithConsent() {
        val app = RuntimeEnvironment.getApplication() as CoreApp
        // Guards that no earlier code initialised the SDK.
        assertFalse(FacebookSdk.isInitialized())
        // An executor that drops every task, so SDK background work never runs.
        FacebookSdk.setExecutor {}
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setProcesses(listOf(ActivityManager.RunningAppProcessInfo("other", 1, null)))
        app.onCreate()
        assertEquals(app.facebookAppId, FacebookSdk.getApplicationId())
        // This is the key the consent listener must watch; commit stores it before the assertion
        // below.
        app.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putBoolean("SDK.Facebook.Core", true).commit()
        assertTrue(FacebookSdk.getAutoInitEnabled() && FacebookSdk.getAutoLogAppEventsEnabled())
        assertTrue(Module().getIntakeSteps(app).isEmpty())
    }
}
