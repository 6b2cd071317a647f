package com.briberel.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.briberel.android.application.KPNApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** A fresh install starts on the splash screen and is routed on to onboarding, whose pages come from the server. */
@RunWith(AndroidJUnit4::class)
class StartUpTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun freshInstallGoesFromSplashToOnboarding() {
        val activity = compose.activity
        assertTrue(activity.application is KPNApplication)
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_home_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.splashFragment, navController.currentDestination?.id)

        val screen = Screen(compose)
        // the splash animation plays to its end, then the app routes a fresh install on
        assertTrue(screen.waitFor { navController.currentDestination?.id == R.id.onboardingFragment })
        assertTrue(screen.waitFor { screen.texts().contains("Groceries delivered in 30 minutes") })
    }
}
