/*
 * Returns a lazy-list item, as a composable lambda, for the house/flat/block field, bound to text
 * and error states that the caller owns.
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
 * Both states are read at composition, so an error raised elsewhere shows on the next
 * recomposition.
 */
internal fun MapScreenAddLine1Input(
    addLine1: MutableState<String>,
    isAddLine1Error: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    Column {
        // Each edit stores the text and clears the error, so the message lasts only until the next
        // keystroke.
        PrimaryTextInput(
            modifier = Modifier.fillMaxWidth(),
            value = addLine1.value,
            errorText = "Please Enter House/ Flat/Block No",
            isError = isAddLine1Error.value,
            onValueChange = {
                addLine1.value = it
                isAddLine1Error.value = false
            },
            label = { Text(text = "House/ Flat/Block No") },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            maxLines = 1
        )
    }
}
