/*
 * Draws the form for saving an address with Jetpack Compose. AddressTypeView renders one
 * selectable address-type card, and SaveAddressView builds the whole screen as a LazyColumn of
 * sections. SaveAddressView seeds one remembered state per text field, with a matching error flag,
 * plus the type selection and the default-address flag. It passes those same state objects into
 * the section composables, so a write made by one section is seen by every other section holding
 * that object. The last item receives all of them together with the saveAddress callback.
 */
package com.briberel.android.ui.address.saveaddress.components

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.toCamelCase

/**
 * Draws one address-type card. A card counts as selected when its name equals selectedItem's name,
 * so none does while selectedItem is null; the Boolean in either pair is never read here. Tapping
 * the card passes the card's own pair to onSelectionChange.
 */
@Composable
fun AddressTypeView(
    item: Pair<String, Boolean>,
    onSelectionChange: (Pair<String, Boolean>) -> Unit,
    selectedItem: Pair<String, Boolean>?,
) {
    // The card has a fixed size and the whole card is clickable. With elevation set to 0, only the
    // border and background colours show which card is selected.
    Card(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(id = R.dimen._8sdp),
                vertical = dimensionResource(id = R.dimen._8sdp),
            )
            .width(dimensionResource(id = R.dimen._72sdp))
            .height(dimensionResource(id = R.dimen._30sdp))
            .clickable { onSelectionChange(item) },
        border = BorderStroke(
            dimensionResource(id = R.dimen._1sdp),
            if (item.first == selectedItem?.first) {
                // Selection is checked by name only. For example, ("HOME", false) still highlights
                // the card ("HOME", true).
                colorResource(id = R.color.primary)
            } else {
                colorResource(id = R.color.border_color_card)
            },
        ),
        backgroundColor = if (item.first == selectedItem?.first) {
            // The same name comparison is repeated for the background, icon tint and text colours,
            // so all four always agree on whether the card is selected.
            colorResource(id = R.color.primary_button_new)
        } else {
            colorResource(id = R.color.surface)
        },
        shape = RoundedCornerShape(dimensionResource(id = R.dimen._10sdp)),
        elevation = 0.dp,
    ) {
        // The row centres the icon and label both ways inside the fixed-size card.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is chosen by exact, case-sensitive name. For example, "OFFICE" gets the
            // briefcase icon, but "Office" or any unknown name falls back to the home icon.
            Icon(
                painter = when (item.first) {
                    "HOME" -> painterResource(id = R.drawable.ic_address_home)
                    "OFFICE" -> painterResource(id = R.drawable.ic_brefcase)
                    "OTHERS" -> painterResource(id = R.drawable.ic_others)
                    else -> painterResource(id = R.drawable.ic_address_home)
                },
                contentDescription = item.first,
                modifier = Modifier.size(dimensionResource(id = R.dimen._14sdp)),
                tint = if (item.first == selectedItem?.first) {
                    colorResource(id = R.color.font_primary_dark)
                } else {
                    colorResource(id = R.color.font_primary_light_new)
                },
            )
            // The label shows the name through toCamelCase. The colour is given both as an
            // argument and inside the style, and both use the same selected check.
            KpnText(
                Modifier.padding(start = dimensionResource(id = R.dimen._3sdp)),
                item.first.toCamelCase(),
                11,
                if (item.first == selectedItem?.first) {
                    colorResource(id = R.color.font_primary_dark)
                } else {
                    colorResource(id = R.color.font_primary_light_new)
                },
                style = TextStyle(
                    color = if (item.first == selectedItem?.first) {
                        colorResource(id = R.color.font_primary_dark)
                    } else {
                        colorResource(id = R.color.font_primary_light_new)
                    },
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start,
                ),
                maxLines = 1,
            )
        }
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun SaveAddressView(
    locationName: String,
    fullAddress: String,
    postCodeText: String?,
    navigateBack: () -> Unit,
    saveAddress: (
        type: String,
        fullName: String,
        landmark: String,
        isDefaultShippingAddress: Boolean,
        houseNo: String,
        locality: String,
        postCode: String,
    ) -> Unit,
    fullNameInp: String? = "",
    houseNoInp: String? = "",
    localityInp: String? = "",
    landmarkInp: String? = "",
    type: String?,
    addressViewModel: AddressViewModel,
    isDefaultShippingAddress: Boolean? = null,
) {
    // These three names are the only values a card can carry. The Boolean in each pair is not read
    // by AddressTypeView.
    val types =
        listOf(Pair("HOME", true), Pair("OFFICE", false), Pair("OTHERS", false))
    // The list is observed as State, which holds null until the LiveData has a value. It is handed
    // only to DefaultAddressContent.
    val addressList = addressViewModel.addressListResponse.observeAsState()
    // Matching is exact, so a null type or something like "home" gives null, and no card starts
    // highlighted.
    val initialSelected = types.find { type == it.first }
    // Remembered: the selection starts from "type" on the first composition of this function
    val selectedItem = remember { mutableStateOf(initialSelected) }
    // Writing the tapped pair into the remembered state recomposes every card that reads
    // selectedItem, which moves the highlight.
    val onSelectionChange = { item: Pair<String, Boolean> -> selectedItem.value = item }
    // A null input means the default-address flag starts checked. Like the other fields, it is
    // seeded only on the first composition.
    val isDefaultAddressChecked = remember {
        mutableStateOf(isDefaultShippingAddress ?: true)
    }
    // Field states are seeded from the inputs only once; later input values are ignored. A null
    // input becomes "" here.
    val fullNameTxt = remember {
        mutableStateOf(fullNameInp ?: "")
    }
    // Each error flag starts false. Because the same MutableState object goes to both the field
    // and the save content, a flag set by either one is seen by the other.
    val fullNameErrorState: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }
    val houseNoTxt = remember {
        mutableStateOf(houseNoInp ?: "")
    }
    val houseNoErrorState = remember {
        mutableStateOf(false)
    }
    val localityTxt = remember {
        mutableStateOf(localityInp ?: "")
    }
    val localityErrorState = remember {
        mutableStateOf(false)
    }
    val landmarkTxt = remember {
        mutableStateOf(landmarkInp ?: "")
    }
    val landmarkErrorState = remember {
        mutableStateOf(false)
    }
    val postCodeTxt = remember {
        // Like the other fields, a null post code is turned into "", so this state never holds
        // null.
        mutableStateOf(postCodeText ?: "")
    }
    val postCodeErrorState = remember {
        mutableStateOf(false)
    }
    // Items are composed in this fixed top-to-bottom order: summary, the five inputs, a divider,
    // the type cards, the default flag, a spacer and the save action.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.surface)),
        content = {
            item { SaveAddressSummary(fullAddress, locationName, navigateBack).invoke(this) }
            item { FullNameField(fullNameTxt, fullNameErrorState).invoke(this) }
            item { HouseNoField(houseNoTxt, houseNoErrorState).invoke(this) }
            item {
                LocalityField(
                    localityTxt,
                    localityErrorState,
                ).invoke(this)
            }
            item { LandmarkInputContent(landmarkTxt, landmarkErrorState) }
            item { PostCodeInputContent(postCodeTxt, localityErrorState, postCodeErrorState) }
            item { Divider() }
            item { AddressTypeContent(types, selectedItem, onSelectionChange) }
            item {
                // The section receives the checkbox state together with the observed address list,
                // which may still be null.
                DefaultAddressContent(
                    isDefaultAddressChecked,
                    addressList,
                )
            }
            item { Spacer(modifier = Modifier.height(16.dp)) }
            item {
                // Every argument here is positional, and several share the same type: the String
                // states, and the Boolean error states, which are passed landmark before locality.
                // Swapping two of them still compiles, so any change must keep this order matched
                // to the function's parameters.
                SaveAddressItemContent(
                    fullNameTxt,
                    houseNoTxt,
                    localityTxt,
                    landmarkTxt,
                    postCodeTxt,
                    selectedItem,
                    saveAddress,
                    fullNameErrorState,
                    houseNoErrorState,
                    landmarkErrorState,
                    localityErrorState,
                    postCodeErrorState,
                    isDefaultAddressChecked,
                )(this)
            }
        },
    )
}
