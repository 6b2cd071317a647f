package com.briberel.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import backend.Backend
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Starts the backend stand-in and points the app's base-URL setting at it, before the app starts. */
class BackendRule : ExternalResource() {
    lateinit var server: Backend
    override fun before() {
        server = Backend.start()
        System.setProperty("api.base.url", server.baseUrl)
    }
    override fun after() {
        server.close()
        System.clearProperty("api.base.url")
    }
}

/** What a user does and sees on the running app: taps, typing, time passing, the texts on screen. */
class Screen(private val compose: AndroidComposeTestRule<*, *>) {
    /** The last phone number typed, for the OTP the backend sent to it. */
    var lastPhone = ""

    /** Lets the main thread, Compose and the app's background calls run until things rest. */
    fun settle(rounds: Int = 15) {
        repeat(rounds) {
            Thread.sleep(100)
            compose.waitForIdle()
        }
    }

    /** Lets [millis] of time pass: the main looper's and Compose's clocks, and real time for background work. */
    fun pass(millis: Long) {
        compose.mainClock.advanceTimeBy(millis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(minOf(millis, 3000))
    }

    /** Lets time pass in steps until [condition] holds (true) or [millis] have passed (false). */
    fun waitFor(millis: Long = 10_000, condition: () -> Boolean): Boolean {
        var waited = 0L
        while (!condition()) {
            if (waited >= millis) return false
            pass(200)
            settle(2)
            waited += 400
        }
        return true
    }

    /**
     * Signs in from a fresh start as a user does: onboarding's pages, the phone number, the OTP the backend
     * sent; returns when the home page shows (the seed's returning user by default).
     */
    fun signIn(backend: Backend, phone: String = "9876543210") {
        check(waitFor { texts().contains("Continue") }) { "no start page: ${texts()}" }
        while (!texts().contains("+91")) { tap("Continue"); settle() }
        type(phone)
        tap("Continue")
        check(waitFor { backend.lastOtp(phone) != null && texts().contains("Verify") }) { "no OTP screen: ${texts()}" }
        type(backend.lastOtp(phone)!!)
        check(waitFor(20_000) { texts().contains("Hot Deals") }) { "not signed in: ${texts()}" }
    }

    fun tap(text: String) {
        for (substring in listOf(false, true)) {
            val nodes = compose.onAllNodes(hasText(text, substring = substring) or hasContentDescription(text, substring = substring))
            if (nodes.fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty()) {
                nodes.onFirst().performClick()
                return
            }
            val view = views().firstOrNull { it.isShown && it.label()?.let { l -> if (substring) l.contains(text) else l == text } == true }
            if (view != null) {
                var target: View? = view
                while (target != null && !target.isClickable) target = target.parent as? View
                compose.runOnUiThread { (target ?: view).performClick() }
                return
            }
        }
        error("nothing shows \"$text\"")
    }

    fun type(text: String) {
        if (text.length == 10 && text.all { it.isDigit() }) lastPhone = text
        val fields = compose.onAllNodes(hasSetTextAction())
        if (fields.fetchSemanticsNodes(atLeastOneRootRequired = false).isNotEmpty()) {
            fields.onFirst().performTextInput(text)
            return
        }
        val edit = views().filterIsInstance<EditText>().firstOrNull { it.isShown } ?: error("no text field on screen")
        compose.runOnUiThread { edit.append(text) }
    }

    /** The texts on screen: Compose texts and the classic views' texts, in order. */
    fun texts(): String {
        val seen = LinkedHashSet<String>()
        compose.onAllNodes(SemanticsMatcher("has text") {
            it.config.getOrNull(SemanticsProperties.Text) != null || it.config.getOrNull(SemanticsProperties.EditableText) != null
        }, useUnmergedTree = true).fetchSemanticsNodes(atLeastOneRootRequired = false).forEach { node ->
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { seen.add("[$it]") }
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { seen.add(it.text) }
        }
        views().filter { it.isShown && it is TextView }.forEach { v -> (v as TextView).text?.toString()?.takeIf { it.isNotBlank() }?.let { seen.add(it) } }
        return seen.joinToString(" | ", prefix = "screen: ")
    }

    fun shot(file: File) {
        compose.runOnUiThread {
            val view = compose.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.absoluteFile.parentFile?.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("saved ${file.absolutePath}")
    }

    private fun View.label(): String? = (this as? TextView)?.text?.toString() ?: contentDescription?.toString()

    /** Every view of every window (activity, dialogs, bottom sheets). */
    @Suppress("UNCHECKED_CAST")
    private fun views(): List<View> {
        val roots = runCatching {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
        }.getOrElse { listOf(compose.activity.window.decorView) }
        val all = ArrayList<View>()
        fun walk(v: View) {
            all.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        roots.forEach(::walk)
        return all
    }
}
