package com.briberel.android.ui.address.maplocationnew.components.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import com.briberel.android.R
import com.briberel.android.data.model.address.ReverseGeoCodeResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.saveaddress.components.AddressTypeView
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.common_ui.widgets.PrimaryTextInput
import u9.k_2

/**
 * Each text field comes as a pair of states, its value and its error flag, and both are read on
 * every recomposition of their item.
 */
class MapScreenLazyListContent(
    private val name: MutableState<String>,
    private val isNameError: MutableState<Boolean>,
    private val addLine1: MutableState<String>,
    private val isAddLine1Error: MutableState<Boolean>,
    private val landMark: MutableState<String>,
    private val islandMark1Error: MutableState<Boolean>,
    private val currentAddress: State<Resource<ReverseGeoCodeResponse>?>,
    private val addressViewModel: AddressViewModel,
    private val addressTypeData: List<k_2>,
    private val selectedItem: MutableState<k_2?>,
    private val onSelectionChange: (k_2) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            MapScreenNameContent(
                name = name,
                isNameError = isNameError,
            )
        }
        scope.item {
            MapScreenAddressLine1Content(
                addLine1 = addLine1,
                isAddLine1Error = isAddLine1Error,
            )
        }
        // The landmark field is single-line, and its Done IME action closes the form's keyboard
        // sequence.
        scope.item {
            Column {
                PrimaryTextInput(
                    modifier = androidx.compose.foundation.layout.d_2.a,
                    keyBoardOption = KeyboardOptions(
                        imeAction = ImeAction.Done,
                    ),
                    value = landMark.value,
                    hintText = "Please enter a valid landmark",
                    isErrorInput = islandMark1Error.value,
                    onValueChange = remember {
                        // remember keeps one handler, built from the landmark state and its error
                        // flag, across recompositions of this item, so PrimaryTextInput gets the
                        // same callback instead of a new one each time.
                        handler(
                            landMark = landMark,
                            islandMark1Error = islandMark1Error,
                        )
                    },
                    fieldTitle = `ComposableSingletons$MapScreenKt`.lambda_4,
                    maxLines = 1,
                )
            }
        }
        // Shows the full address from the latest reverse-geocode result; if the result, its data,
        // the display name or the full address is null, the field shows an empty string. Input is
        // disabled and edits are dropped, so the text only changes when currentAddress changes.
        scope.item {
            PrimaryTextInput(
                modifier = Modifier,
                value = currentAddress.value?.data?.displayName?.fullAddress ?: "",
                hintText = "",
                onValueChange = {},
                enabled = false,
                fieldTitle = `ComposableSingletons$MapScreenKt`.lambda_5,
                maxLines = 3,
                trailingContent = {
                    Row {
                        val shape = RoundedCornerShape(dimensionResource(2131165793))
                        val color = colorResource(R.color.surface)
                        // Tapping this surface posts false through isSavedAddress(); postValue
                        // delivers it on the main thread later, so observers see it after the
                        // click handler returns.
                        Surface(
                            modifier = androidx.compose.foundation.layout.d_2.k(
                                androidx.compose.foundation.layout.d_2.c(
                                    Modifier,
                                    dimensionResource(2131165317),
                                ),
                                dimensionResource(2131165683),
                            ).clickable(
                                onClick = {
                                    addressViewModel.isSavedAddress().postValue(false)
                                },
                            ),
                            shape = shape,
                            color = color,
                            content = `ComposableSingletons$MapScreenKt`.lambda_6,
                        )
                        Spacer(
                            modifier = Modifier.height(dimensionResource(2131165860)),
                        )
                    }
                },
            )
        }
        // The selection row is read from selectedItem on each recomposition, so updating that
        // state through onSelectionChange redraws every option.
        scope.item {
            Row {
                // One AddressTypeView is drawn per entry, each given the same callback and current
                // selection; an empty addressTypeData leaves the row empty.
                addressTypeData.forEach { addressType ->
                    val selectedItemValue = selectedItem.value
                    // While selectedItem is null, every option is drawn unselected and can be
                    // picked.
                    AddressTypeView(addressType, onSelectionChange, selectedItemValue)
                }
            }
        }
    }
}
