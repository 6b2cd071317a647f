/*
 * Returns a lazy-list item, as a composable lambda, for the name field, bound to text and error
 * states that the caller owns.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput

/**
 * Both states are read at composition, so an error set by the save check shows on the next
 * recomposition.
 */
internal fun MapScreenNameInput(
    name: MutableState<String>,
    isNameError: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    Column {
        // Each edit stores the text and clears the error, so the message lasts only until the next
        // keystroke.
        PrimaryTextInput(
            modifier = Modifier.fillMaxWidth(),
            value = name.value,
            errorText = "Please enter your name",
            isError = isNameError.value,
            onValueChange = {
                name.value = it
                isNameError.value = false
            },
            label = { Text(text = "Name") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            maxLines = 1
        )
    }
}
