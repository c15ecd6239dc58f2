package com.briterio.facebookconnect

import android.app.ActivityManager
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
        FacebookSdk.setExecutor {}
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setProcesses(listOf(ActivityManager.RunningAppProcessInfo("other", 1, null)))
        Module().onCreate(app)
        assertEquals(app.facebookAppId, FacebookSdk.getApplicationId())
        app.getSharedPreferences("consent", 0).edit().putBoolean("SDK.Facebook.Core", true).commit()
        assertTrue(FacebookSdk.getAutoInitEnabled() && FacebookSdk.getAutoLogAppEventsEnabled())
        assertTrue(Module().getIntakeSteps(app).isEmpty())
    }
}
