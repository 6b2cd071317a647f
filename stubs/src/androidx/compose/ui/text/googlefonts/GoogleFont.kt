/*
 * Stand-in for androidx.compose.ui:ui-text-google-fonts, which the build's repository does not
 * serve. The real Font(googleFont, provider, weight) downloads the font through the Google Play
 * services font provider, which is not present here, so this one gives the system sans-serif
 * face at the same weight and style: text still renders, in a working font, without network.
 * Only the members the app calls are declared.
 */
package androidx.compose.ui.text.googlefonts

import androidx.annotation.ArrayRes
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** A font of the Google Fonts catalogue, by family name. */
class GoogleFont(val name: String, val bestEffort: Boolean = true) {

    /** The font provider to download from: its authority, package and signing certificates. */
    class Provider(
        val providerAuthority: String,
        val providerPackage: String,
        @ArrayRes val certificates: Int,
    )
}

/** The family's face at this weight and style; here the system sans-serif one. */
fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal,
): Font = Font(DeviceFontFamilyName("sans-serif"), weight, style)
