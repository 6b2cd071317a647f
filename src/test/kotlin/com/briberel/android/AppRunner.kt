package com.briberel.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The program behind tools/start (not part of the test run: surefire runs only *Test classes).
 * The backend stand-in comes up, Robolectric launches MainActivity through the real KPNApplication, then
 * user actions are read one a line from the file named by -Dactions (or standard input) and the texts on
 * screen are printed after each:
 *   tap TEXT        click what shows TEXT (or has it as content description)
 *   type TEXT       type TEXT into the first text field on screen
 *   otp             type the last OTP the backend sent
 *   back            press back
 *   wait SECONDS    let time pass
 *   shot FILE.png   save a screenshot of the window
 * It asserts nothing.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppRunner {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun run() {
        val screen = Screen(compose)
        screen.settle()
        println(screen.texts())
        val input = System.getProperty("actions")?.let { File(it).bufferedReader() } ?: System.`in`.bufferedReader()
        input.lineSequence().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            val verb = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "")
            println("> $line")
            try {
                when (verb) {
                    "tap" -> screen.tap(arg)
                    "type" -> screen.type(arg)
                    "otp" -> screen.type(backend.server.lastOtp(screen.lastPhone) ?: error("no OTP sent yet"))
                    "back" -> compose.runOnUiThread { @Suppress("DEPRECATION") compose.activity.onBackPressed() }
                    "wait" -> screen.pass((arg.toDoubleOrNull() ?: 1.0).times(1000).toLong())
                    "shot" -> screen.shot(File(arg.ifEmpty { "target/screenshot.png" }))
                    else -> println("unknown action: $verb")
                }
                screen.settle()
            } catch (e: Throwable) {
                println("! ${e.message ?: e}")
            }
            println(screen.texts())
        }
    }
}
