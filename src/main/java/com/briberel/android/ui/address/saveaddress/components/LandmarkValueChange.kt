/*
 * Handles landmark edits as a plain (String) -> Unit callback. It stores text that
 * CommonMethods.isAddressValid accepts and clears a raised error flag once the input is non-blank.
 */
package com.briberel.android.ui.address.saveaddress.components

import androidx.compose.runtime.MutableState
import com.briberel.android.utils.CommonMethods

class LandmarkValueChange(
    private val landmark: MutableState<String>,
    private val isLandMarkError: MutableState<Boolean>
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (CommonMethods.isAddressValid(it)) landmark.value = it
        if (isLandMarkError.value) isLandMarkError.value = it.isBlank()
    }
}
