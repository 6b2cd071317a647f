package com.briberel.android.startup

import android.content.Intent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.briberel.android.BackendRule
import com.briberel.android.MainActivity
import com.briberel.android.R
import com.briberel.android.Screen
import com.briberel.android.domain.errorHandler.ErrorStatus
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Start-up routing (a second start, the maintenance page's error types) and a lost connection. */
@RunWith(AndroidJUnit4::class)
class NetworkAndGatesTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private val screen by lazy { Screen(compose) }
    private val destination get() = (screen.activity as MainActivity).navController.currentBackStackEntry

    private var scenario: ActivityScenario<*>? = null

    /** Ends the running activity and starts the app again in the same process, stored data kept: a second start. */
    private fun restart(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) {
        (scenario ?: compose.activityRule.scenario).close()
        scenario = ActivityScenario.launch<MainActivity>(intent)
        screen.settle()
    }

    @After
    fun closeRestarted() {
        scenario?.close()
    }

    @Test
    fun aLostConnectionShowsUntilItIsBackAndASecondStartGoesHome() {
        screen.signIn(backend.server)
        backend.server.offline()
        screen.tap("Grocery")
        assertTrue(screen.waitFor { screen.shows("No internet connection") })
        assertFalse(screen.shows("Shop grocery"))

        // back online, a second start of the signed-in user: home (the last session's lost connection left behind)
        backend.server.online()
        restart()
        assertTrue(screen.waitFor { destination?.destination?.id == R.id.homeFragment && screen.shows("Hot Deals") })
        assertFalse(screen.shows("No internet connection"))
        screen.tap("Grocery")
        assertTrue(screen.waitFor { screen.shows("Shop grocery") })
    }

    @Test
    fun startUpGatesRouteToTheMaintenancePageWithTheirType() {
        assertTrue(screen.waitFor { screen.shows("Groceries delivered in 30 minutes") })
        // the backend unreachable at start: the network error page, whose Retry starts again once it is back
        backend.server.offline()
        restart()
        assertTrue(screen.waitFor { screen.shows("Retry") })
        assertEquals(R.id.maintenanceFragment, destination?.destination?.id)
        assertEquals(ErrorStatus.NETWORK_ERROR, destination?.arguments?.getSerializable("error_type"))
        backend.server.online()
        screen.tap("Retry")
        restart(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertTrue(screen.waitFor { screen.shows("Groceries delivered in 30 minutes") })

        // Remote Config's maintenance flag
        try {
            remoteConfig(File.createTempFile("remote-config", ".properties").apply { writeText("enable_maintenance_mode=true\n") })
            restart()
            assertTrue(screen.waitFor { destination?.destination?.id == R.id.maintenanceFragment })
            assertEquals(ErrorStatus.APP_UNDER_MAINTAINENCE, destination?.arguments?.getSerializable("error_type"))
            assertFalse(screen.shows("Retry"))
        } finally {
            remoteConfig(null)
        }
    }

    /** Points the Remote Config stand-in at [file] (null: its defaults); it reads its values when first asked. */
    private fun remoteConfig(file: File?) {
        if (file == null) System.clearProperty("remote.config.defaults") else System.setProperty("remote.config.defaults", file.path)
        FirebaseRemoteConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
