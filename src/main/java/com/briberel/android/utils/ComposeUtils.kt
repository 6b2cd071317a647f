package com.briberel.android.utils

import O1.z0_2
import Q.K_2
import Q9.s_2
import X0.a_2
import X0.b_2
import android.app.Activity
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import o9.l_2
import pa.d_2

// Ignores clicks that arrive within debounceInterval ms of the last handled one.
fun Modifier.debounceClickable(
    debounceInterval: Long = 400L,
    onClick: () -> Unit
): Modifier {
    return this.then(
        composed {
            // Remembered inside composed, so each modified element keeps its own timer. Starting
            // at 0 lets the first click always pass.
            var lastClickTime by remember { mutableLongStateOf(0L) }

            clickable(
                onClick = {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime >= debounceInterval) {
                        // Recorded before onClick runs. With 400 ms, clicks at 1000 and 1300 run
                        // only the first, and one at 1400 runs again.
                        lastClickTime = currentTime
                        onClick()
                    }
                }
            )
        }
    )
}

/**
 * Matching is case-sensitive, and only "STRIKEOFF" strikes through. Every other value, including
 * "NORMAL", gets no decoration.
 */
fun String.getFontDecoration(): TextDecoration {
    return if (this == "STRIKEOFF")
        TextDecoration.LineThrough
    else if (this == "NORMAL")
        TextDecoration.None
    else
        TextDecoration.None

}

fun <T : CharSequence> replaceRupeeSymbol(text: T, replacementSymbol: Char): String {
    return s_2.G(text.toString(), '₹', replacementSymbol)
}

@Composable
fun setSystemBarIconToDark() {
    val context = LocalContext.current

    // A window is found only for an Activity, or an l_2 whose base context is one. Otherwise it is
    // null and the side effect does nothing.
    val window: Window? = context.let { ctx ->
        when (ctx) {
            is Activity -> ctx.window
            is l_2 -> (ctx.baseContext as? Activity)?.window
            else -> null
        }
    }

    val view = LocalView.current
    val useDarkIcons = K_2.a.current.f()

    // SideEffect runs after every successful composition, so the icon style is applied again on
    // each recomposition.
    SideEffect {
        window?.let {
            val systemBarController = z0_2(it, view)
            systemBarController.b(useDarkIcons)
            systemBarController.a(useDarkIcons)
        }
    }
}

@Composable
fun setSystemBarIconToLight() {
    val context = LocalContext.current

    val window: Window? = context.let { ctx ->
        when (ctx) {
            is Activity -> ctx.window
            is l_2 -> (ctx.baseContext as? Activity)?.window
            else -> null
        }
    }

    val view = LocalView.current
    // This is the negation of the flag that setSystemBarIconToDark passes to the same calls.
    val useDarkIcons = !K_2.a.current.f()

    SideEffect {
        window?.let {
            val systemBarController = z0_2(it, view)
            systemBarController.b(useDarkIcons)
            systemBarController.a(useDarkIcons)
        }
    }
}

fun String.toFontWeight(): FontWeight {
    // Lowercasing makes "Bold" and "BOLD" match. Unlisted names such as "black" fall back to
    // Normal.
    return when (this.lowercase()) {
        "thin" -> FontWeight.Thin
        "extralight" -> FontWeight.ExtraLight
        "light" -> FontWeight.Light
        "normal" -> FontWeight.Normal
        "medium" -> FontWeight.Medium
        "semibold" -> FontWeight.SemiBold
        "bold" -> FontWeight.Bold
        "extrabold" -> FontWeight.ExtraBold
        else -> FontWeight.Normal
    }
}

private val provider by lazy { a_2() }

/**
 * These eight weights, Thin to ExtraBold, set which weights each family below contains. Black is
 * not included.
 */
private val weightList by lazy {
    listOf(
        FontWeight.Thin,
        FontWeight.ExtraLight,
        FontWeight.Light,
        FontWeight.Normal,
        FontWeight.Medium,
        FontWeight.SemiBold,
        FontWeight.Bold,
        FontWeight.ExtraBold
    )
}

private val dmSans by lazy {
    b_2("DM Sans")
}

private val inter by lazy {
    b_2("inter")
}

val FontSecondary: FontFamily by lazy {
    FontFamily(weightList.map { d_2.b(dmSans, provider, it) })
}

val FontInter: FontFamily by lazy {
    FontFamily(weightList.map { d_2.b(inter, provider, it) })
}
