/*
 * Drives the app's Firebase messaging service under Robolectric against the fake backend from
 * BackendRule, and checks what the user sees and what the backend stores. The backend rule has
 * order 0 and so wraps the compose rule. Its setup therefore runs before MainActivity launches,
 * and its teardown runs after. Tests act through the Screen helper and poll with waitFor. They
 * read the backend store only inside synchronized blocks on that store. Service calls go through
 * worker, which runs each one on a new thread and joins it, so a call has returned before the test
 * goes on.
 */
package com.briberel.android.device

import android.app.NotificationManager
import android.os.Bundle
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Line
import backend.createOrder
import backend.place
import com.briberel.android.BackendRule
import com.briberel.android.MainActivity
import com.briberel.android.Screen
import com.briberel.android.base.MyFirebaseMessagingService
import com.briberel.android.data.datastore.PreferenceDataStoreConstants
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import com.google.firebase.messaging.RemoteMessage
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The jobs that start with the device: an FCM token, a push message, the back key. */
@RunWith(AndroidJUnit4::class)
class PushJobsTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()
    private val screen by lazy { Screen(compose) }
    /**
     * A getter, so each read looks the user up in the store again; getValue throws if no user has
     * that phone number.
     */
    private val asha get() = backend.server.store.users.getValue("9876543210")
    /**
     * Lazy, so the service is set up once per test, on its first use in the test body, after both
     * rules have started.
     */
    private val messaging by lazy { Robolectric.setupService(MyFirebaseMessagingService::class.java) }

    /** As the messaging library calls its service: on a worker thread. */
    private fun worker(block: (MyFirebaseMessagingService) -> Unit) = messaging.let { thread { block(it) }.join() }

    private fun push(vararg data: Pair<String, String>) {
        // Each pair becomes a string extra of the bundle the RemoteMessage is built from; if a key
        // repeats, the later value replaces the earlier one.
        val bundle = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
        worker { it.onMessageReceived(RemoteMessage(bundle)) }
        screen.settle()
    }

    @Test
    fun aNewTokenIsStoredAndUploadedOnceSignedIn() {
        // Waits until Continue shows, before sign-in, so the token below arrives while no one is
        // signed in; on failure the message is the visible texts.
        check(screen.waitFor { screen.texts().contains("Continue") }) { screen.texts() }
        worker { it.onNewToken("token-before-sign-in") }
        screen.settle()
        // Nothing has reached the backend yet: the user's token there is still null, while the
        // app's preference store already holds it.
        assertEquals(null, synchronized(backend.server.store) { asha.fcmToken })
        val stored = runBlocking {
            // Reads the same FCM_TOKEN preference through a new helper on the application context,
            // which shows the token was kept locally.
            PreferenceDataStoreHelper(RuntimeEnvironment.getApplication()).getFirstPreference(PreferenceDataStoreConstants.FCM_TOKEN)
        }
        assertEquals("token-before-sign-in", stored)

        screen.signIn(backend.server)
        // Signing in is what uploads the token kept before sign-in; the wait polls the store under
        // its lock.
        assertTrue(screen.waitFor { synchronized(backend.server.store) { asha.fcmToken } == "token-before-sign-in" })
        worker { it.onNewToken("token-refreshed") }
        // Once signed in, a refreshed token reaches the backend directly and replaces the earlier
        // one.
        assertTrue(screen.waitFor { synchronized(backend.server.store) { asha.fcmToken } == "token-refreshed" })
    }

    @Test
    fun anOrderStatusPushShowsTheNotificationAndRefreshesHomesBanner() {
        screen.signIn(backend.server)
        // Places an order straight in the backend store, under its lock: one line of pack 100001-1
        // added to the signed-in user's cart, whose presence the !! asserts.
        synchronized(backend.server.store) {
            val store = backend.server.store
            val cart = asha.cart!!
            val (product, pack) = store.packs.getValue("100001-1")
            cart.lines += Line(store.nextId("CL-"), product.ksin, pack.id, 1)
            store.place(store.createOrder(cart))
        }
        val update = """{"type":"ORDER_STATUS_UPDATED"}"""
        // Title and message show in screen.notifications() joined by " | "; the deepLink value
        // travels into the notification's content intent.
        push("gcm.n.e" to "1", "title" to "Order update", "message" to "Your order is on its way", "value" to update, "deepLink" to "https://x.example/o")
        assertTrue(screen.notifications().contains("Order update | Your order is on its way"))
        // Takes the newest notification from Robolectric's NotificationManager shadow, then checks
        // its channel and the deepLink extra of the intent its PendingIntent wraps.
        val posted = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals("briberel_default_channel", posted.channelId)
        assertEquals("https://x.example/o", shadowOf(posted.contentIntent).savedIntent.getStringExtra("deepLink"))
        // assertTrue's first argument is the failure message, so a failure prints what the screen
        // shows.
        assertTrue(screen.texts(), screen.waitFor { screen.texts().contains("Order placed | Arriving by") })

        // a value that is not the JSON the receiver reads changes nothing, and the app goes on
        push("gcm.n.e" to "1", "title" to "Hello", "message" to "Fresh deals today", "value" to "fresh-deals")
        // Advances the backend's orders by one step; the data-only push that follows, with no
        // title or message, is then expected to refresh the banner to the packed status.
        backend.server.advanceOrders(1)
        push("value" to update)
        assertTrue(screen.texts(), screen.waitFor { screen.texts().contains("Your order is packed | Arriving by") })
    }

    @Test
    fun backGoesBackElsewhereAndTwiceOnHomeExits() {
        screen.signIn(backend.server)
        screen.tap("My Account")
        check(screen.waitFor { screen.texts().contains("Available Balance: ₹150") }) { screen.texts() }
        screen.back()
        assertTrue(screen.waitFor { screen.texts().contains("Search for products") })
        screen.back()
        screen.settle()
        assertFalse(compose.activity.isFinishing)
        // takeLast(1) compares only the newest toast, so earlier toasts in the test don't affect
        // the check.
        assertEquals(listOf("Press back again to exit"), screen.newToasts().takeLast(1))
        screen.back()
        screen.settle()
        // The first back on home only shows the toast, and the second finishes the activity.
        assertTrue(compose.activity.isFinishing)
    }
}
