/*
 * Renders the address form's save button as a lazy list item, followed by a spacer. The button's
 * enabled flag is recomputed on each recomposition from the current field values. The click
 * handler is a SaveAddressClick built from the same field and error state holders, the selection
 * and the save callback. Handing over the MutableState holders rather than their values gives the
 * handler the live state objects.
 */
package com.briberel.android.ui.address.saveaddress.components

import android.text.TextUtils
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R
import com.briberel.android.ui.common_ui.widgets.PrimaryButton

// List item holding the "Save & Continue" button, enabled only when every address field is valid.
internal class SaveAddressItemContent(
 private val fullName: MutableState<String>,
 private val houseNo: MutableState<String>,
 private val locality: MutableState<String>,
 private val landmark: MutableState<String>,
 private val postCode: MutableState<String>,
 private val selectedItem: MutableState<Pair<String, Boolean>?>,
 private val saveAddress: (String, String, String, Boolean, String, String, String) -> Unit,
 private val isFullNameError: MutableState<Boolean>,
 private val isHouseNoError: MutableState<Boolean>,
 private val isLandMarkError: MutableState<Boolean>,
 private val isLocalityError: MutableState<Boolean>,
 private val isPostCodeError: MutableState<Boolean>,
 private val isDefaultAddressChecked: MutableState<Boolean>
) {

    /**
     * The operator form lets callers invoke an instance directly, like a composable function, from
     * inside a lazy item scope.
     */
    @Composable
   operator fun invoke(item: LazyItemScope) {
        // Enabled needs four non-blank text fields and a postcode exactly six characters long
        // whose trimmed value is all digits: "560001" passes, "56001" fails on length, and
        // "56000a" fails on digits.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.margin_large),
                    vertical = dimensionResource(id = R.dimen.margin_extra_large)
                ),
            text = "Save & Continue",
            onClick = remember(selectedItem, saveAddress) {
                // remember is keyed on the selection holder and callback objects, so the handler
                // is rebuilt only when a different holder or callback instance arrives, not when
                // the selected value changes.
                SaveAddressClick(
                    fullName,
                    isFullNameError,
                    houseNo,
                    isHouseNoError,
                    landmark,
                    isLandMarkError,
                    locality,
                    isLocalityError,
                    postCode,
                    isPostCodeError,
                    selectedItem,
                    saveAddress,
                    isDefaultAddressChecked
                )
            },
            enabled = fullName.value.isNotBlank() && houseNo.value.isNotBlank() && locality.value.isNotBlank() &&
                    landmark.value.isNotBlank() && postCode.value.length == 6 &&
                    TextUtils.isDigitsOnly(postCode.value.trim())
        )

        // Adds a large-margin gap under the button.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin_large)))
    }

}
