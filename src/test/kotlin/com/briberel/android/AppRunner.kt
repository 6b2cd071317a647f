package com.briberel.android

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.platform.app.InstrumentationRegistry
import com.briberel.android.base.MyFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import kotlin.concurrent.thread
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity

/**
 * The program behind tools/start (not part of the test run: surefire runs only *Test classes).
 * The backend stand-in comes up, Robolectric launches MainActivity through the real KPNApplication, then
 * user actions are read one a line from the file named by -Dactions (or standard input) and the texts on
 * screen are printed after each. A user's part:
 *   tap TEXT        click what shows TEXT (or has it as content description), in the top window first
 *   type TEXT       type TEXT into the first text field on screen
 *   field N TEXT    replace the text of the N-th text field on screen (1-based; no TEXT clears it)
 *   enter           press the keyboard's action key (search, done ...) on the focused field
 *   scroll TEXT     scroll the lists on screen until TEXT shows
 *   otp             type the last OTP the backend sent
 *   back            press back (an open dialog or sheet gets it first)
 *   wait SECONDS    let time pass
 *   shot FILE.png   save a screenshot of the window, with the dialogs and sheets over it
 * The device's and the servers' part:
 *   push KEY=VALUE ...   deliver an FCM message with those data keys to MyFirebaseMessagingService (FCM's own
 *                        keys, e.g. gcm.n.e=1 gcm.n.title=..., make it a notification message), print the notifications
 *   tap notification     tap the latest notification (its PendingIntent is sent)
 *   token TOKEN          deliver a new FCM token
 *   open URI             a tapped link: ACTION_VIEW with URI (and the deepLink extra) to the running MainActivity
 *   restart [URI]        finish MainActivity and start it again, stored data kept (with URI: from that link)
 *   offline / online     the backend refuses connections / answers again
 *   expire               the backend forgets the sessions: the next call gets a 401
 *   grant PERMISSION     the user allows PERMISSION (e.g. ACCESS_FINE_LOCATION) when the app asks, or has asked
 *   location LAT LNG     the device's location fix (the platform's LocationManager)
 * After each action the host starts the activities the app started (a link it opens is printed as `started:`),
 * answers permission requests, and prints the toasts shown and `finished` when the activity has finished.
 * It asserts nothing.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private val app get() = RuntimeEnvironment.getApplication()
    private val scenarios = mutableListOf<ActivityScenario<*>>()
    private val granted = mutableSetOf<String>()
    private var asked: ShadowActivity.PermissionsRequest? = null
    private val messaging by lazy { Robolectric.setupService(MyFirebaseMessagingService::class.java) }

    @Test
    fun run() {
        scenarios += compose.activityRule.scenario
        val screen = Screen(compose)
        screen.settle()
        host(screen)
        println(screen.texts())
        val input = System.getProperty("actions")?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
        input.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            val verb = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "")
            println("> $line")
            try {
                when (verb) {
                    "tap" -> when {
                        arg == "notification" -> tapNotification()
                        arg.matches(Regex("\\d+ \\d+")) -> arg.split(' ').map { it.toFloat() }.let { (x, y) -> screen.tapAt(x, y) }
                        else -> screen.tap(arg)
                    }
                    "type" -> screen.type(arg)
                    "field" -> screen.field(arg.substringBefore(' ').toInt(), arg.substringAfter(' ', ""))
                    "enter" -> screen.enter()
                    "scroll" -> screen.scroll(arg)
                    "otp" -> screen.type(backend.server.lastOtp(screen.lastPhone) ?: error("no OTP sent yet"))
                    "back" -> screen.back()
                    "wait" -> screen.pass((arg.toDoubleOrNull() ?: 1.0).times(1000).toLong())
                    "shot" -> screen.shot(File(arg.ifEmpty { "target/screenshot.png" }))
                    "push" -> push(arg, screen)
                    "token" -> messaging.let { service -> worker { service.onNewToken(arg) } }
                    "open" -> newIntent(screen.activity, link(arg))
                    "restart" -> restart(screen, arg.takeIf { it.isNotEmpty() }?.let(::link))
                    "offline" -> backend.server.offline()
                    "online" -> backend.server.online()
                    "expire" -> backend.server.expireSessions()
                    "grant" -> grant(arg, screen)
                    "location" -> location(arg)
                    else -> println("unknown action: $verb")
                }
                screen.settle()
                host(screen)
            } catch (e: Throwable) {
                println("! ${e.message ?: e}")
            }
            println(screen.texts())
        }
    }

    /** What the device does between a user's actions: starts activities, answers permission requests, shows toasts. */
    private fun host(screen: Screen) {
        repeat(5) {
            val intent = shadowOf(app).nextStartedActivity ?: return@repeat
            when {
                intent.component?.packageName == app.packageName -> start(screen, intent)
                intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS -> Unit // the system's permission dialog, answered below
                else -> println("started: ${describe(intent)}")
            }
            screen.settle()
        }
        reap()
        val activity = screen.activity
        val request = if (activity.isDestroyed) null else shadowOf(activity).lastRequestedPermission
        if (request != null && request !== asked) {
            if (request.requestedPermissions.all { it in granted }) answer(activity, request)
            else if (request !== pending) println("permission asked: ${request.requestedPermissions.joinToString()}").also { pending = request }
        }
        screen.newToasts().forEach { println("toast: $it") }
        if (scenarios.none { it.state != Lifecycle.State.DESTROYED }) println("finished")
    }

    private var pending: ShadowActivity.PermissionsRequest? = null

    /** An intent for another app (a browser, a share sheet, the dialer): its action, data and extras. */
    @Suppress("DEPRECATION")
    private fun describe(intent: Intent): String {
        val inner = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        if (intent.action == Intent.ACTION_CHOOSER && inner != null) return "chooser for ${describe(inner)}"
        val extras = intent.extras?.let { e -> e.keySet().joinToString { "$it=${e.get(it)}" } }.orEmpty()
        return listOfNotNull(intent.action, intent.data?.toString(), extras.ifEmpty { null }).joinToString(" ")
    }

    /** An activity the app started: to the running MainActivity (singleTop) as a new intent, else a new one. */
    private fun start(screen: Screen, intent: Intent) {
        val current = screen.activity
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK == 0 && !current.isFinishing && !current.isDestroyed &&
            current.javaClass.name == intent.component?.className) {
            newIntent(current, intent)
        } else {
            compose.runOnUiThread { if (!current.isFinishing) current.finish() }
            reap()
            scenarios += ActivityScenario.launch<Activity>(intent)
        }
    }

    /** Destroys the activities that have finished, as the system does. */
    private fun reap() {
        for (scenario in scenarios) {
            if (scenario.state == Lifecycle.State.DESTROYED) continue
            var finishing = false
            runCatching { scenario.onActivity { finishing = it.isFinishing } }
            if (finishing) runCatching { scenario.close() }
        }
    }

    private fun newIntent(activity: Activity, intent: Intent) =
        compose.runOnUiThread { InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent) }

    /** A link tapped outside the app: ACTION_VIEW to MainActivity, with the deepLink extra the app's notifications carry. */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri), app, MainActivity::class.java)
        .putExtra("deepLink", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    private fun restart(screen: Screen, link: Intent?) {
        val current = screen.activity
        compose.runOnUiThread { current.finish() }
        reap()
        screen.settle()
        scenarios += ActivityScenario.launch<Activity>(
            link ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** An FCM message as the messaging library hands it over: on a worker thread, from its wire bundle. */
    private fun push(arg: String, screen: Screen) {
        val data = Bundle()
        arg.trim().split(Regex("\\s+(?=[\\w.-]+=)")).filter { '=' in it }.forEach { data.putString(it.substringBefore('='), it.substringAfter('=')) }
        val service = messaging
        worker { service.onMessageReceived(RemoteMessage(data)) }
        screen.settle()
        screen.notifications().forEach { println("notification: $it") }
    }

    /** Runs [block] on a worker thread, as the messaging library calls its service, and hands on what it throws. */
    private fun worker(block: () -> Unit) {
        var failure: Throwable? = null
        thread { try { block() } catch (e: Throwable) { failure = e } }.join()
        failure?.let { throw it }
    }

    private fun tapNotification() {
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val latest = manager.activeNotifications.maxByOrNull { it.postTime } ?: error("no notification")
        latest.notification.contentIntent?.send() ?: error("the notification has no action")
        if (latest.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(latest.tag, latest.id)
    }

    private fun grant(arg: String, screen: Screen) {
        val permission = if ('.' in arg) arg else "android.permission.$arg"
        granted += permission
        if (permission == Manifest.permission.ACCESS_FINE_LOCATION) granted += Manifest.permission.ACCESS_COARSE_LOCATION
        shadowOf(app).grantPermissions(*granted.toTypedArray())
        val activity = screen.activity
        val request = shadowOf(activity).lastRequestedPermission
        if (request != null && request !== asked && request.requestedPermissions.any { it in granted }) answer(activity, request)
    }

    private fun answer(activity: Activity, request: ShadowActivity.PermissionsRequest) {
        asked = request
        val results = request.requestedPermissions.map {
            if (it in granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }.toIntArray()
        compose.runOnUiThread { activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results) }
    }

    private fun location(arg: String) {
        val (lat, lng) = arg.trim().split(Regex("[\\s,]+")).map { it.toDouble() }
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val shadow = shadowOf(manager)
        shadow.setLocationEnabled(true)
        for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
            shadow.setProviderEnabled(provider, true)
            shadow.simulateLocation(Location(provider).apply {
                latitude = lat; longitude = lng; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
    }
}
