/*
 * Lays out every entry of addressType side by side in one padded, full-width row, handing each one
 * to AddressTypeView together with the current selection and onSelectionChange. selectedItemState
 * is only read here, so the caller's onSelectionChange must update it for a new choice to show.
 */
package com.briberel.android.ui.address.saveaddress.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.briberel.android.R

@Composable
internal fun AddressTypeContent(
    addressType: List<Pair<String, Boolean>>,
    selectedItemState: MutableState<Pair<String, Boolean>?>,
    onSelectionChange: (Pair<String, Boolean>) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(id = R.dimen._1sdp),
                horizontal = dimensionResource(id = R.dimen._10sdp)
            )
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            addressType.forEach {
                // Reading the state's value during composition subscribes this composable to it,
                // so a new selection recomposes the row and every option is drawn against the new
                // value.
                val selectedItem = selectedItemState.value
                // While no type is selected, every option is drawn unselected and can be picked.
                AddressTypeView(it, onSelectionChange, selectedItem)
            }
        }
    }
}
