package com.briberel.android

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.Backend
import com.briberel.android.data.datastore.PreferenceDataStoreHelper
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the backend stand-in and points the app's base-URL setting at it, before the app starts; afterwards
 * clears the app's stored data, which outlives the activity in the test process, so each test starts as a fresh install.
 */
class BackendRule : ExternalResource() {
    lateinit var server: Backend
    override fun before() {
        server = Backend.start()
        System.setProperty("api.base.url", server.baseUrl)
    }
    override fun after() {
        runBlocking { PreferenceDataStoreHelper(RuntimeEnvironment.getApplication()).clearAllPreference() }
        server.close()
        System.clearProperty("api.base.url")
    }
}

/**
 * What a user does and sees on the running app: taps, typing, scrolling, time passing, the texts on screen.
 * Windows are searched from the top one down: an open dialog or sheet before the activity under it.
 */
class Screen(private val compose: AndroidComposeTestRule<*, *>) {
    /** The last phone number typed, for the OTP the backend sent to it. */
    var lastPhone = ""

    /** The activity in front: the resumed one (after a restart, the new MainActivity), else the last one seen. */
    val activity: Activity
        get() = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull()
            ?.also { last = it } ?: last ?: (compose.activity as Activity).also { last = it }
    private var last: Activity? = null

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

    /**
     * Clicks what shows [text] (whole, else a part of it) or has it as content description, top window first;
     * waits a few seconds for it to show, as a user waits for a screen to load.
     */
    fun tap(text: String) {
        var click: (() -> Unit)? = null
        waitFor(5_000) { click = target(text); click != null }
        (click ?: error("nothing shows \"$text\""))()
    }

    /** A finger on the point ([x], [y]) of the screen (pixels, as on a shot), in the top window: an icon without text. */
    fun tapAt(x: Float, y: Float) {
        compose.runOnUiThread {
            val root = windows().first()
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                MotionEvent.obtain(time, time + action * 50, action, x - at[0], y - at[1], 0).also { root.dispatchTouchEvent(it) }.recycle()
            }
        }
        settle()
    }

    private fun target(text: String): (() -> Unit)? {
        for (substring in listOf(false, true)) {
            val matcher = hasText(text, substring = substring) or hasContentDescription(text, substring = substring)
            val nodes = compose.onAllNodes(matcher).fetchSemanticsNodes(atLeastOneRootRequired = false)
            for (root in windows()) {
                val i = nodes.indexOfFirst { it.window() == root && it.visible() }
                if (i >= 0) return { compose.onAllNodes(matcher)[i].performClick() }
                val view = views(root).firstOrNull { it.isShown && it.label()?.let { l -> if (substring) l.contains(text) else l == text } == true }
                if (view != null) {
                    var target: View? = view
                    while (target != null && !target.isClickable) target = target.parent as? View
                    return { compose.runOnUiThread { (target ?: view).performClick() } }
                }
            }
        }
        return null
    }

    /** Types [text] into the first text field of the top window that has one (after what it holds). */
    fun type(text: String) {
        if (text.length == 10 && text.all { it.isDigit() }) lastPhone = text
        when (val field = fields().firstOrNull() ?: error("no text field on screen")) {
            is Int -> compose.onAllNodes(hasSetTextAction())[field].performTextInput(text)
            is EditText -> compose.runOnUiThread { field.append(text) }
        }
    }

    /** Replaces the text of the [n]-th text field (1-based) of the top window that has fields; "" clears it. */
    fun field(n: Int, text: String) {
        if (text.length == 10 && text.all { it.isDigit() }) lastPhone = text
        val all = fields()
        when (val field = all.getOrNull(n - 1) ?: error("no text field $n on screen (${all.size})")) {
            is Int -> compose.onAllNodes(hasSetTextAction())[field].let {
                if (text.isEmpty()) it.performTextClearance() else it.performTextReplacement(text)
            }
            is EditText -> compose.runOnUiThread { field.requestFocus(); field.setText(text) }
        }
    }

    /** Presses the keyboard's action key (search, done ...) on the focused text field, else on the first one. */
    fun enter() {
        val focused = SemanticsMatcher.expectValue(SemanticsProperties.Focused, true) and hasSetTextAction()
        val nodes = compose.onAllNodes(focused).fetchSemanticsNodes(atLeastOneRootRequired = false)
        val edit = windows().firstNotNullOfOrNull { root -> root.findFocus() as? EditText }
        when {
            nodes.isNotEmpty() -> compose.onAllNodes(focused)[0].performImeAction()
            edit != null -> compose.runOnUiThread { edit.onEditorAction(edit.imeAction()) }
            else -> when (val field = fields().firstOrNull() ?: error("no text field on screen")) {
                is Int -> compose.onAllNodes(hasSetTextAction())[field].performImeAction()
                is EditText -> compose.runOnUiThread { field.onEditorAction(field.imeAction()) }
            }
        }
    }

    /** Presses back: an open dialog, sheet or popup gets it first (as on a device), else the activity. */
    fun back() {
        val top = windows().firstOrNull()
        val activity = activity
        compose.runOnUiThread {
            if (top == null || top == activity.window.decorView) {
                @Suppress("DEPRECATION") activity.onBackPressed()
            } else {
                top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
        }
    }

    /**
     * Scrolls the lists on screen (top window first; Compose lists, grids and scrolling columns and rows, and classic
     * scroll views) until [text] shows: the outer list a screenful at a time, each row that comes into view along it;
     * on to the end, then back to the start.
     */
    fun scroll(text: String) {
        if (shows(text)) return
        for (direction in listOf(1, -1)) {
            val rowsDone = HashSet<Int>()
            for (round in 1..80) {
                for (row in containers(horizontal = true).filter { it.id !in rowsDone }) {
                    rowsDone += row.id
                    for (step in 1..20) { if (!scrollBy(row.id, true, direction)) break; if (shows(text)) return }
                }
                if (containers(horizontal = false).any { scrollBy(it.id, false, direction) }) {
                    if (shows(text)) return
                    continue
                }
                val view = windows().firstNotNullOfOrNull { root ->
                    views(root).firstOrNull { it.isShown && it !is ViewRootForTest && (it.canScrollVertically(direction) || it.canScrollHorizontally(direction)) }
                } ?: break
                compose.runOnUiThread {
                    if (view.canScrollVertically(direction)) view.scrollBy(0, direction * view.height * 3 / 4)
                    else view.scrollBy(direction * view.width * 3 / 4, 0)
                }
                settle(3)
                if (shows(text)) return
            }
        }
        error("\"$text\" is not on screen, from one end of the lists to the other")
    }

    /** Whether [text] shows (whole or as a part) on a shown window: a Compose text in view, or a shown classic view. */
    fun shows(text: String): Boolean {
        val matcher = hasText(text, substring = true) or hasContentDescription(text, substring = true)
        if (compose.onAllNodes(matcher).fetchSemanticsNodes(atLeastOneRootRequired = false).any { it.visible() }) return true
        return windows().any { root -> views(root).any { it.isShown && it.label()?.contains(text) == true && it.onScreen() } }
    }

    /** The texts on screen: Compose texts and the classic views' texts, in order, of the windows that show. */
    fun texts(): String {
        val seen = LinkedHashSet<String>()
        compose.onAllNodes(SemanticsMatcher("has text") {
            it.config.getOrNull(SemanticsProperties.Text) != null || it.config.getOrNull(SemanticsProperties.EditableText) != null
        }, useUnmergedTree = true).fetchSemanticsNodes(atLeastOneRootRequired = false).forEach { node ->
            if (node.composeView()?.isShown == false) return@forEach
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { seen.add("[$it]") }
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { seen.add(it.text) }
        }
        windows().reversed().forEach { root ->
            views(root).filter { it.isShown && it is TextView }.forEach { v -> (v as TextView).text?.toString()?.takeIf { it.isNotBlank() }?.let { seen.add(it) } }
        }
        return seen.joinToString(" | ", prefix = "screen: ")
    }

    /** Saves a picture of the screen: the activity's window with the dialogs and sheets open over it. */
    fun shot(file: File) {
        // A device draws each frame, Robolectric only here; Coil starts a request at its image's first draw
        // (that gives it the size), so one drawing starts them and settle lets them load before the picture. A view
        // animation starts at its first draw as well (the login panels' 300 ms fade-in): time passes for it to end.
        draw()
        pass(500)
        settle()
        val bitmap = draw()
        file.absoluteFile.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${file.absolutePath}")
    }

    private fun draw(): Bitmap {
        lateinit var bitmap: Bitmap
        compose.runOnUiThread {
            val base = activity.window.decorView
            bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            for (root in windows().reversed()) {
                val params = root.layoutParams as? WindowManager.LayoutParams
                if (root != base && params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                    canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
                }
                val at = IntArray(2).also { root.getLocationOnScreen(it) }
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                // The time a view animation is drawn at: a device's frame sets it, a draw from here does not.
                View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(root)?.let { info ->
                    info.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(info, SystemClock.uptimeMillis())
                }
                root.draw(canvas)
                canvas.restore()
            }
        }
        return bitmap
    }

    private var toastsSeen = 0

    /** The texts of the toasts shown since the last call. */
    fun newToasts(): List<String> {
        val shown = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        val fresh = shown.drop(toastsSeen)
        toastsSeen = shown.size
        val text = org.robolectric.shadows.ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }
        return fresh.map { text.get(org.robolectric.shadow.api.Shadow.extract(it)) as String? ?: "" }
    }

    /** The notifications the app has posted that show: title and text. */
    fun notifications(): List<String> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications.map {
            "${it.extras.getCharSequence("android.title")} | ${it.extras.getCharSequence("android.text")}"
        }
    }

    private fun View.label(): String? = (this as? TextView)?.text?.toString() ?: contentDescription?.toString()

    private fun View.onScreen(): Boolean = android.graphics.Rect().let { getGlobalVisibleRect(it) && !it.isEmpty }

    private fun EditText.imeAction(): Int =
        (imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { it > EditorInfo.IME_ACTION_NONE } ?: EditorInfo.IME_ACTION_DONE

    private fun SemanticsNode.composeView(): View? = (root as? ViewRootForTest)?.view

    private fun SemanticsNode.window(): View? = composeView()?.rootView

    /** Shown, and not clipped away or sized to nothing (an item scrolled out of its list, a 0-px button). */
    private fun SemanticsNode.visible(): Boolean =
        composeView()?.isShown != false && boundsInRoot.width > 0f && boundsInRoot.height > 0f

    /** The text fields of the top window that has any: Compose ones as their index among all fields, and EditTexts. */
    private fun fields(): List<Any> {
        val nodes = compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes(atLeastOneRootRequired = false)
        for (root in windows()) {
            val here = nodes.indices.filter { nodes[it].window() == root && nodes[it].visible() } +
                views(root).filter { it is EditText && it.isShown }
            if (here.isNotEmpty()) return here
        }
        return emptyList()
    }

    /** The Compose scroll containers of the top window that has any, in tree order (outer first). */
    private fun containers(horizontal: Boolean): List<SemanticsNode> {
        val axis = if (horizontal) SemanticsProperties.HorizontalScrollAxisRange else SemanticsProperties.VerticalScrollAxisRange
        val nodes = compose.onAllNodes(SemanticsMatcher.keyIsDefined(axis) and SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollBy))
            .fetchSemanticsNodes(atLeastOneRootRequired = false).filter { it.visible() }
        val root = windows().firstOrNull { r -> nodes.any { it.window() == r } }
        return nodes.filter { it.window() == root }
    }

    /** Scrolls the container [id] by three quarters of its size, on ([direction] 1) or back (-1); false at that end. */
    private fun scrollBy(id: Int, horizontal: Boolean, direction: Int): Boolean {
        val axis = if (horizontal) SemanticsProperties.HorizontalScrollAxisRange else SemanticsProperties.VerticalScrollAxisRange
        val matcher = SemanticsMatcher("scroll container $id") { it.id == id }
        val node = compose.onAllNodes(matcher).fetchSemanticsNodes(atLeastOneRootRequired = false).firstOrNull() ?: return false
        val range = node.config[axis]
        if (if (direction > 0) range.value() >= range.maxValue() else range.value() <= 0f) return false
        val step = direction * (if (horizontal) node.boundsInRoot.width else node.boundsInRoot.height) * 0.75f
        compose.onAllNodes(matcher)[0].performSemanticsAction(SemanticsActions.ScrollBy) {
            if (horizontal) it(step, 0f) else it(0f, step)
        }
        settle(3)
        return true
    }

    /** The shown windows (activity, dialogs, bottom sheets, popups), the top one first. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> {
        val roots = runCatching {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
        }.getOrElse { listOf(activity.window.decorView) }
        return roots.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE && it.width > 0 }.reversed()
    }

    /** Every view of the window [root]. */
    private fun views(root: View): List<View> {
        val all = ArrayList<View>()
        fun walk(v: View) {
            all.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return all
    }
}
