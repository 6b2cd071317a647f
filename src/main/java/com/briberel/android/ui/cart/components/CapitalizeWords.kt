/*
 * Turns a string into a one-word label: the whole string is lowercased and its first character is
 * title-cased in the default locale.
 */
package com.briberel.android.ui.cart.components

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import java.util.Locale

internal object CapitalizeWords : Lambda<CharSequence>(1), Function1<String, CharSequence> {

    override operator fun invoke(it: String): CharSequence {
        // Lowercase the word, then title-case its first character
        return it.lowercase().replaceFirstChar { first ->
            if (first.isLowerCase()) first.titlecase(Locale.getDefault()) else first.toString()
        }
    }
}
