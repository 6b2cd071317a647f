/*
 * Compose and Android UI helpers: a click modifier that drops rapid repeat taps, string mappings
 * to text decoration and font weight, system bar icon appearance, and the app's font families. The
 * composable bar helpers find a Window from LocalContext and apply their flags in a SideEffect.
 * The downloadable families share one lazy provider and an eight-entry weight list, and are built
 * only on first read.
 */
package com.briberel.android.utils

import androidx.compose.ui.text.googlefonts.GoogleFont
import android.app.Activity
import android.view.Window
import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.style.TextDecoration
import androidx.core.view.WindowInsetsControllerCompat
import com.briberel.android.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

// Ignores clicks that arrive within debounceInterval ms of the last handled one.
fun Modifier.debounceClickable(
    debounceInterval: Long = 400L,
    onClick: () -> Unit
): Modifier {
    return this.then(
        composed {
            // Starts at 0, so the first click passes. Clicks at 1000, 1300 and 1450 ms handle the
            // first, drop the second (300 < 400) and handle the third.
            var lastClickTime by remember { mutableLongStateOf(0L) }

            clickable(
                onClick = {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime >= debounceInterval) {
                        // Set only on handled clicks, so the gap counts from the last accepted
                        // tap.
                        lastClickTime = currentTime
                        onClick()
                    }
                }
            )
        }
    )
}

/**
 * Only the exact string "STRIKEOFF" gives a line-through; any other string, including "strikeoff",
 * gives none.
 */
fun String.getFontDecoration(): TextDecoration {
    return if (this == "STRIKEOFF")
        TextDecoration.LineThrough
    else if (this == "NORMAL")
        TextDecoration.None
    else
        TextDecoration.None

}

/**
 * Replaces every ₹, so "₹1,200" with 'R' gives "R1,200". Spans of a styled CharSequence are lost
 * in toString.
 */
fun <T : CharSequence> replaceRupeeSymbol(text: T, replacementSymbol: Char): String {
    return text.toString().replace('₹', replacementSymbol)
}

/**
 * The same outside composition, for an activity's own window (the app's bars are light, so the
 * icons go dark).
 */
fun setSystemBarIconToDark(activity: Activity) {
    val systemBarController = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
    systemBarController.isAppearanceLightStatusBars = true
    systemBarController.isAppearanceLightNavigationBars = true
}

@Composable
fun setSystemBarIconToDark() {
    val context = LocalContext.current

    // A window is found only for an Activity, or a FragmentContextWrapper whose base context is one.
    // Otherwise it is null and the side effect does nothing.
    val window: Window? = context.let { ctx ->
        when (ctx) {
            is Activity -> ctx.window
            is FragmentContextWrapper -> (ctx.baseContext as? Activity)?.window
            else -> null
        }
    }

    val view = LocalView.current
    // Icons go dark only under a light MaterialTheme palette; a dark palette sets both flags
    // false, which gives light icons.
    val useDarkIcons = MaterialTheme.colors.isLight

    // Runs after each successful recomposition, so the flags are applied again when the palette
    // changes.
    SideEffect {
        window?.let {
            val systemBarController = WindowInsetsControllerCompat(it, view)
            systemBarController.isAppearanceLightStatusBars = useDarkIcons
            systemBarController.isAppearanceLightNavigationBars = useDarkIcons
        }
    }
}

@Composable
fun setSystemBarIconToLight() {
    val context = LocalContext.current

    val window: Window? = context.let { ctx ->
        when (ctx) {
            is Activity -> ctx.window
            is FragmentContextWrapper -> (ctx.baseContext as? Activity)?.window
            else -> null
        }
    }

    val view = LocalView.current
    // This is the inverse mapping: a light palette gives light icons and a dark palette gives dark
    // ones.
    val useDarkIcons = !MaterialTheme.colors.isLight

    SideEffect {
        window?.let {
            val systemBarController = WindowInsetsControllerCompat(it, view)
            systemBarController.isAppearanceLightStatusBars = useDarkIcons
            systemBarController.isAppearanceLightNavigationBars = useDarkIcons
        }
    }
}

fun String.toFontWeight(): FontWeight {
    // The match ignores case, so "SemiBold" gives SemiBold; unknown names, "black" included, fall
    // back to Normal.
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

/**
 * Both downloadable families share this provider; the certificate array is used to verify the
 * fonts provider.
 */
private val provider by lazy {
    GoogleFont.Provider(
        providerAuthority = "com.google.android.gms.fonts",
        providerPackage = "com.google.android.gms",
        certificates = R.array.com_google_android_gms_fonts_certs
    )
}

/**
 * These are the same eight weights that toFontWeight returns; each family declares one Font per
 * entry and none at Black.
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
    GoogleFont("DM Sans")
}

private val inter by lazy {
    GoogleFont("inter")
}

val fontSecondary: FontFamily by lazy {
    // Built on first read as one downloadable DM Sans Font per weight, fetched through the shared
    // provider.
    FontFamily(weightList.map { Font(dmSans, provider, it) })
}

val fontInter: FontFamily by lazy {
    FontFamily(weightList.map { Font(inter, provider, it) })
}

/**
 * The app's primary face is Roboto (R.font.roboto), which is also the system sans-serif, so the
 * system family is used.
 */
val fontPrimary: FontFamily = FontFamily.SansSerif

/**
 * The medium face of the delivery-instruction texts, which set no weight of their own: the
 * system's medium sans-serif (Roboto Medium, R.font.roboto_medium).
 */
val avenirMedium: FontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif-medium"), FontWeight.Medium))
