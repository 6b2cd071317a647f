/*
 * Builds the save click action. It checks full name, house number, landmark, locality and post
 * code in that order and raises the error flag of only the first field that fails. It calls
 * saveAddress only when all checks pass and an address type is selected.
 */
package com.briberel.android.ui.address.saveaddress.components

import androidx.compose.runtime.MutableState
import android.text.TextUtils

/**
 * saveAddress takes its arguments by position: type name, full name, landmark, default flag, house
 * number, locality, post code. This code only sets error flags and never clears them. With no type
 * selected, a click does nothing and shows no error.
 */
internal fun SaveAddressClick(
    fullName: MutableState<String>,
    isFullNameError: MutableState<Boolean>,
    houseNo: MutableState<String>,
    isHouseNoError: MutableState<Boolean>,
    landmark: MutableState<String>,
    isLandMarkError: MutableState<Boolean>,
    locality: MutableState<String>,
    isLocalityError: MutableState<Boolean>,
    postCode: MutableState<String>,
    isPostCodeError: MutableState<Boolean>,
    selectedItemState: MutableState<Pair<String, Boolean>?>,
    saveAddress: (String, String, String, Boolean, String, String, String) -> Unit,
    isDefaultAddressChecked: MutableState<Boolean>
): () -> Unit = {
    if (fullName.value.isBlank())
        isFullNameError.value = true
    else if (houseNo.value.isBlank())
        isHouseNoError.value = true
    else if (landmark.value.isBlank())
        isLandMarkError.value = true
    else if (locality.value.isBlank())
        isLocalityError.value = true
    else if (postCode.value.length != 6 || TextUtils.isDigitsOnly(postCode.value.trim())
            .not()
    )
        isPostCodeError.value = true
    else if (selectedItemState.value != null)
        saveAddress.invoke(
            selectedItemState.value!!.first,
            fullName.value,
            landmark.value,
            isDefaultAddressChecked.value,
            houseNo.value,
            locality.value,
            postCode.value
        )
}
