/*
 * Checks that web links and notification deep links reach their screens in MainActivity's
 * navigation, while the activity runs and on a cold start. link builds a view intent that carries
 * the URI both as its data and as a deepLink extra. deliver hands an intent to the running
 * activity through onNewIntent on the UI thread. shows waits until a text is visible and the nav
 * controller's current destination matches the given id, and otherwise fails with the screen's
 * texts. As in the other tests here, the backend rule wraps the compose rule.
 */
package com.briberel.android.links

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.briberel.android.BackendRule
import com.briberel.android.MainActivity
import com.briberel.android.R
import com.briberel.android.Screen
import com.briberel.android.base.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlin.concurrent.thread
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's links (main_nav's deep links) and a notification's deep link open their screens; an unknown link lands on home. */
@RunWith(AndroidJUnit4::class)
class DeepLinkJobsTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val screen by lazy { Screen(compose) }
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The intent names MainActivity explicitly, so it does not rely on intent-filter resolution to
     * find the activity.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri), app, MainActivity::class.java).putExtra("deepLink", uri)

    /**
     * Looks up the NavHostFragment in nav_home_host_fragment; the cast throws if that container
     * holds nothing or another fragment type.
     */
    private fun navController() = ((screen.activity as MainActivity).supportFragmentManager
        .findFragmentById(R.id.nav_home_host_fragment) as NavHostFragment).navController
    /**
     * Null while the nav controller has no current destination.
     */
    private fun destination() = navController().currentDestination?.id

    /** The running MainActivity (singleTop) gets [intent], as the system hands it a tapped link or notification. */
    private fun deliver(intent: Intent) =
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen.activity, intent) }

    private fun shows(text: String, destination: Int) =
        check(screen.waitFor { screen.texts().contains(text) && destination() == destination }) { screen.texts() }

    @Test
    fun linksAndANotificationOpenTheirScreensWhileTheAppRuns() {
        check(screen.waitFor { screen.texts().contains("Continue") })
        deliver(link("https://shop.example/wallet"))
        // signed out, a link goes to login
        assertTrue(screen.waitFor { destination() == R.id.loginFragment })

        screen.signIn(backend.server)
        // The number of the first store order with placedAt set; first throws if no order has been
        // placed.
        val order = backend.server.store.orders.values.first { it.placedAt != null }.number
        deliver(link("https://www.shop.example/order/$order"))
        shows("Order #$order", R.id.OrderDetailsFragment)
        // one back returns to where the user was
        screen.back()
        shows("Hot Deals", R.id.homeFragment)

        // A notification message whose deepLink names product 100001; once the service posts it,
        // its content intent is delivered as if the user tapped it.
        val data = Bundle().apply {
            putString("gcm.n.e", "1"); putString("title", "Fresh today"); putString("message", "Bananas are in")
            putString("deepLink", "https://shop.example/product/100001")
        }
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        thread { service.onMessageReceived(RemoteMessage(data)) }.join()
        // single throws unless exactly one notification is active.
        val notification = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications.single()
        deliver(shadowOf(notification.notification.contentIntent).savedIntent)
        shows("Banana Robusta", R.id.pdpFragment)

        // signed in, a link the app doesn't know goes home (not to login on its way)
        val seen = mutableListOf<Int>()
        // Records every destination from here on, so the assertion below can see whether login
        // appeared on the way home.
        compose.runOnUiThread { navController().addOnDestinationChangedListener { _, d, _ -> seen += d.id } }
        deliver(link("https://shop.example/no/such/page"))
        shows("Hot Deals", R.id.homeFragment)
        // On failure the message lists the visited destinations by resource name.
        assertFalse(seen.joinToString { app.resources.getResourceEntryName(it) }, R.id.loginFragment in seen)
    }

    @Test
    fun aColdStartFromALinkOpensItsScreenAndFromAnUnknownOneHome() {
        screen.signIn(backend.server)
        // Closes the compose rule's activity, so each launch below is a fresh start of
        // MainActivity; the signed-in state is expected to carry over.
        compose.activityRule.scenario.close()
        // use closes each launched scenario at the end of its block.
        ActivityScenario.launch<Activity>(link("https://shop.example/no/such/page")).use {
            shows("Hot Deals", R.id.homeFragment)
        }
        ActivityScenario.launch<Activity>(link("https://shop.example/product/100001")).use {
            shows("Banana Robusta", R.id.pdpFragment)
        }
        // a notification's link (an extra only): back goes home, not to the link again
        ActivityScenario.launch<Activity>(link("https://shop.example/order/ORD100004").setData(null)).use {
            shows("Order #ORD100004", R.id.OrderDetailsFragment)
            screen.back()
            shows("Hot Deals", R.id.homeFragment)
        }
    }
}
