/*
 * Provides the locality or street input of the save-address form as a lazy-list item, sharing its
 * value and error state with the caller through MutableState. New text is written only when
 * CommonMethods.isAddressValid approves it. A visible error is dismissed when the user types
 * anything non-blank, and stays while the input is blank.
 */
package com.briberel.android.ui.address.saveaddress.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput
import com.briberel.android.utils.CommonMethods

class LocalityField(
    private val locality: MutableState<String>, private val isLocalityError: MutableState<Boolean>
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        PrimaryTextInput(modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.space_16),
                vertical = dimensionResource(id = R.dimen.space_115)
            ),
            errorModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.space_16)),
            value = locality.value,
            onValueChange = {
                if (CommonMethods.isAddressValid(it)) locality.value = it
                if (isLocalityError.value) isLocalityError.value = it.isBlank()
            },
            errorText = stringResource(id = R.string.enter_valid_street),
            label = { },
            isError = isLocalityError.value,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)

        )
    }
}
