/*
 * Save action that validates the name and the first address line, then saves with the selected
 * item's first value and the current field texts.
 */
package com.briberel.android.ui.address.maplocationnew.components.screen

import androidx.compose.runtime.MutableState

private class MapScreenSaveAddressAction(
    private val name: MutableState<String>,
    private val isNameError: MutableState<Boolean>,
    private val addLine1: MutableState<String>,
    private val isAddLine1Error: MutableState<Boolean>,
    private val selectedItem: MutableState<Pair<String, String>?>,
    private val saveAddress: (String, String, String, String) -> Unit,
    private val landMark: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Checks stop at the first blank field, so only one error shows at a time; whitespace
        // counts as blank, and the landmark is optional.
        if (name.value.isBlank())
            isNameError.value = true
        else if (addLine1.value.isBlank())
            isAddLine1Error.value = true
        else selectedItem.value?.let {
            saveAddress.invoke(
                it.first,
                name.value,
                addLine1.value,
                landMark.value
            )
        }
    }

}
