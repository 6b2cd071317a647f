package com.briberel.android.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.withStyle

/**
 * Server texts carry inline HTML (<b>, <i>, <font color>, <br>): they are shown styled, not as
 * markup.
 */
fun String.htmlToFormattedString(): AnnotatedString = AnnotatedString.fromHtml(this)

/** The same, with the text passed as an argument. */
@JvmName("htmlToFormattedStringOf")
fun htmlToFormattedString(html: String): AnnotatedString = html.htmlToFormattedString()

/**
 * Wallet messages are plain lines of text with inline HTML; their line breaks are kept as breaks
 * (HTML would fold them into spaces).
 */
fun htmlToFormattedStringWallet(html: String): AnnotatedString =
    html.replace("\n", "<br>").htmlToFormattedString()

/**
 * A price or label text in which every rupee sign is drawn in fontInter, whose face has the
 * glyph; the rest keeps the caller's font. With isRupee false (amounts that are not money, e.g.
 * loyalty points) the text is returned unstyled. A null text gives an empty string.
 */
fun String?.getRupeeAnnotatedString(isRupee: Boolean = true): AnnotatedString {
    val text = this.orEmpty()
    if (!isRupee) return AnnotatedString(text)
    return buildAnnotatedString {
        text.forEach { char ->
            if (char == '₹') {
                withStyle(SpanStyle(fontFamily = fontInter)) { append(char) }
            } else {
                append(char)
            }
        }
    }
}

/** The same, with the text passed as an argument. */
@JvmName("getRupeeAnnotatedStringOf")
fun getRupeeAnnotatedString(text: String?, isRupee: Boolean = true): AnnotatedString =
    text.getRupeeAnnotatedString(isRupee)
