/*
 * Shortens displayed text to maxLength characters plus "..." without changing the underlying
 * value. It also supplies an offset mapping, so the cursor and selection can move between the
 * original and the shown text.
 */
package com.briberel.android.ui.common_ui.widgets

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class EllipsizeTransformation(private val maxLength: Int) : VisualTransformation{

    override fun filter(text: AnnotatedString): TransformedText {
        var truncatedText = text.text
        val offsetMapping: OffsetMapping
        // The check is strictly greater, so text of exactly maxLength characters is shown
        // unchanged.
        if (text.text.length > maxLength) {
            val transformedText = text.text.take(maxLength)+"..."
            // Offsets inside the kept part stay, all later ones point past the "..."
            val originalToTransformedMapping = IntArray(text.text.length + 1) { i ->
                if (i < maxLength) i else maxLength + 3
            }
            offsetMapping = object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    return if (offset < originalToTransformedMapping.size) originalToTransformedMapping[offset] else transformedText.length
                }

                override fun transformedToOriginal(offset: Int): Int {
                    // Any transformed offset from maxLength on, including those inside "...", maps
                    // back to maxLength. With maxLength 5, offset 7 returns 5.
                    return if (offset >= maxLength) maxLength else offset
                }
            }
            truncatedText = transformedText
        }
        else{
            // Text that is not shortened keeps one-to-one offsets.
            offsetMapping = OffsetMapping.Identity
        }
        return TransformedText(AnnotatedString(truncatedText), offsetMapping)
    }
}
