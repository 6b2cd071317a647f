/*
 * Builds the default-address checkbox callback, which stores a new checked value only when the
 * loaded address list's data is non-empty.
 */
package com.briberel.android.ui.address.saveaddress.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.briberel.android.data.model.address.AddressListResponse
import com.briberel.android.domain.Resource

internal fun DefaultAddressCheckedChange(
    addressList: State<Resource<AddressListResponse>?>,
    isDefaultAddressChecked: MutableState<Boolean>,
): (Boolean) -> Unit = { it: Boolean ->
    val isEmpty = addressList.value?.data?.isEmpty() ?: true
    if(isEmpty.not()){
        // A null resource or null data counts as empty, so the flag keeps its old value.
        isDefaultAddressChecked.value = it
    }
}
