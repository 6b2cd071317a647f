/*
 * Renders the post-code field bound to the caller's postCode and isPostCodeError states, with a
 * numeric keyboard and a Done action. Edits go through PostCodeChangeHandler, which caps the text
 * at six characters. Checking for exactly six digits happens only in SaveAddressClick.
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
import androidx.compose.ui.text.input.KeyboardType
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput

@Composable
internal fun PostCodeInputContent(
    postCode: MutableState<String>,
    isLocalityError: MutableState<Boolean>,
    isPostCodeError: MutableState<Boolean>,
) {
    // The remembered handler keeps the postCode and isPostCodeError states from the first
    // composition, so the same objects must be passed every time. Because longer edits are
    // dropped, typing a seventh character leaves the field showing the previous six.
    PrimaryTextInput(
        value = postCode.value,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen._15sdp),
                vertical = dimensionResource(id = R.dimen._5sdp)
            ),
        errorModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen._15sdp)),
        label = {
            KpnText(text = stringResource(id = R.string.post_code), style = TextStyle())
        },
        errorText = stringResource(id = R.string.enter_valid_post_code),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        isError = isPostCodeError.value,
        onValueChange = remember { PostCodeChangeHandler(postCode, isPostCodeError) })
}
