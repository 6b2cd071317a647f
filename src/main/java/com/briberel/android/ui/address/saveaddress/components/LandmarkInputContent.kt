/*
 * Renders the landmark text field, bound to the caller's landmark and isLandMarkError states.
 * Edits flow through LandmarkChangeHandler, which writes the text and can only lower the error
 * flag. The flag is raised by SaveAddressClick when the landmark is blank on save.
 */
package com.briberel.android.ui.address.saveaddress.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput

@Composable
internal fun LandmarkInputContent(landmark: MutableState<String>, isLandMarkError: MutableState<Boolean>) {
    // The handler is remembered without keys, so it keeps the state objects from the first
    // composition. Callers must keep passing the same landmark and isLandMarkError states, or
    // later edits go to the old ones. The keyboard shows a Next action.
    PrimaryTextInput(value = landmark.value,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen._15sdp),
                vertical = dimensionResource(id = R.dimen._5sdp)
            ),
        errorModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen._15sdp)),
        errorText = "Please enter valid landmark.",
        isError = isLandMarkError.value,
        onValueChange = remember { LandmarkChangeHandler(landmark, isLandMarkError) },
        label = {
            KpnText(text = stringResource(id = R.string.landmark), style = TextStyle())
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next))
}
