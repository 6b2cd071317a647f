/*
 * Renders the list shown under the address search field with Jetpack Compose. PlaceView observes
 * two LiveData streams from AddressViewModel: the autosuggestion results and the saved address
 * list. While there are no suggestions, it shows a current-location row and up to two saved
 * addresses. When the suggestion response has entries, it shows them under a heading instead.
 * Every row is drawn by AddressItemX, which uses AddressTypeItem for its tag chips, and TitleText
 * draws the section headings. Clicks go back to the caller: updateAddress for saved entries, and
 * navigateToAddresses for suggestions.
 */
package com.briberel.android.ui.address.searchaddress.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.address.Addresses
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.common.CurrentLocationComponent
import com.briberel.android.ui.address.mysavedaddresses.components.NotServiceableAddressWidget
import com.briberel.android.ui.address.quickselectdialog.components.DrawDashLine
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.toCamelCase

/**
 * Draws one address row: a header line with icon, title and optional type chips, then the sub-text
 * indented below it. After that comes a notice when the address is not serviceable, and finally
 * either trailing space or a divider supplied by the caller. isServiceable is nullable and only an
 * explicit true counts as serviceable, so null dims the row to 50% alpha and shows the notice
 * exactly as false does.
 */
@Composable
fun AddressItemX(
    modifier: Modifier = Modifier,
    title: String,
    subText: String,
    iconPainter: Painter,
    addressTypes: List<String>? = null,
    mainTextColor: Color = colorResource(R.color.font_primary_dark),
    subTextMaxLines: Int = 2,
    divider: @Composable (() -> Unit)? = null,
    isServiceable: Boolean? = true,
) {
    // The caller's modifier is chained after the background and sizing with then, so a clickable
    // passed in covers the whole column, including the top spacer and the trailing space or
    // divider.
    Column(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.surface),
                shape = RectangleShape
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier)
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._16sdp)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen._10sdp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tint keeps full alpha only when serviceable; otherwise the main text colour is
            // drawn at alpha 0.5.
            Icon(
                painter = iconPainter,
                contentDescription = "location icon",
                modifier = Modifier.size(dimensionResource(R.dimen._16sdp)),
                tint = mainTextColor.copy(alpha = if (isServiceable == true) 1f else 0.5f),
            )
            // Two colours are passed: the color argument carries the dimmed alpha, while the style
            // colour is the undimmed mainTextColor.
            KpnText(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(R.dimen._1sdp),
                        end = dimensionResource(R.dimen._1sdp),
                        start = dimensionResource(R.dimen._6sdp),
                    )
                    .wrapContentWidth(),
                text = title,
                fontSize = 12,
                color = mainTextColor.copy(alpha = if (isServiceable == true) 1f else 0.5f),
                style = TextStyle(
                    color = mainTextColor,
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._12ssp),
                    fontWeight = FontWeight.SemiBold,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start,
                ),
                maxLines = 1,
            )
            // Each type string becomes its own chip, in list order, placed after the title on the
            // same line; a null or empty list adds no chips.
            addressTypes?.forEach { addressType ->
                AddressTypeItem(addressType = addressType)
            }
        }
        // The sub-text is indented to line up with the title. The row padding of 10sdp, plus the
        // 16sdp icon, plus the title's 6sdp start padding puts the title at 32sdp. This box's
        // 30sdp plus the text's 1sdp padding puts the sub-text at 31sdp.
        Box(
            modifier = Modifier
                .padding(
                    vertical = dimensionResource(R.dimen._2sdp),
                    horizontal = dimensionResource(R.dimen._30sdp),
                )
                .wrapContentHeight(),
            contentAlignment = Alignment.Center,
        ) {
            // subTextMaxLines defaults to 2, so long addresses are cut after two lines unless a
            // caller passes more.
            KpnText(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen._1sdp),
                    vertical = dimensionResource(R.dimen._1sdp),
                ),
                text = subText,
                fontSize = 12,
                color = colorResource(R.color.font_primary_light_new).copy(alpha = if (isServiceable == true) 1f else 0.5f),
                style = TextStyle(
                    color = colorResource(R.color.font_hint),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Normal,
                    fontStyle = FontStyle.Normal,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start,
                ),
                maxLines = subTextMaxLines,
            )
        }
        // The not-serviceable notice appears for both false and null, matching the dimming above.
        if (isServiceable != true) {
            Box(modifier = Modifier.padding(start = dimensionResource(R.dimen._12sdp))) {
                NotServiceableAddressWidget()
            }
        }
        // With no divider, the row closes with 16sdp of space, mirroring the top spacer. With a
        // divider, it gets 20sdp of top padding instead. A divider lambda that draws nothing, such
        // as for the last row of a list, therefore still leaves that 20sdp gap.
        if (divider == null) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen._16sdp)))
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen._15sdp),
                        end = dimensionResource(R.dimen._15sdp),
                        top = dimensionResource(R.dimen._20sdp),
                    )
            ) {
                divider()
            }
        }
    }
}

/**
 * Draws a small tag chip with rounded 4sdp corners and no elevation; the label is upper-cased, so
 * "home" shows as "HOME".
 */
@Composable
fun AddressTypeItem(
    addressType: String,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen._3sdp),
                vertical = dimensionResource(R.dimen._3sdp),
            )
            .then(modifier),
        shape = RoundedCornerShape(dimensionResource(R.dimen._4sdp)),
        backgroundColor = colorResource(R.color.primary_disabled),
        elevation = 0.dp,
    ) {
        // The inner box uses the same colour as the card background, so its 1sdp padding adds
        // spacing without a visible border.
        Box(
            modifier = Modifier
                .padding(dimensionResource(R.dimen._1sdp))
                .background(
                    color = colorResource(R.color.primary_disabled),
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.Center,
        ) {
            KpnText(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen._1sdp),
                    vertical = dimensionResource(R.dimen._1sdp),
                ),
                text = addressType.uppercase(),
                fontSize = 6,
                color = colorResource(id = R.color.font_secondary_new),
                style = TextStyle(
                    color = colorResource(id = R.color.font_secondary_new),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._6ssp),
                    fontWeight = FontWeight.SemiBold,
                    fontStyle = FontStyle.Normal,
                    fontFamily = fontSecondary,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start,
                ),
                maxLines = 1,
            )
        }
    }
}

/**
 * Builds the lazy list for the search screen from the view model's state. Rows for saved addresses
 * call updateAddress with the whole Addresses object. Rows for suggestions call
 * navigateToAddresses with the place id, coordinates and response source.
 */
@Composable
fun PlaceView(
    onLocationClick: () -> Unit,
    addressViewModel: AddressViewModel,
    navigateToAddresses: (placeId: String?, latitude: Double?, longitude: Double?, source: String?) -> Unit,
    updateAddress: (address: Addresses) -> Unit,
) {
    // Observed as state so the list recomposes whenever either LiveData emits.
    val searchedAddress = addressViewModel.getAutosuggestionsResponse.observeAsState()
    val savedAddresses = addressViewModel.addressListResponse.observeAsState()

    LazyColumn(
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.surface),
                shape = RectangleShape
            )
    ) {
        // The current-location row and the saved-address block are added only when the suggestion
        // state, its data or its response is null, or when the response is empty. As soon as a
        // search returns entries, these items drop out and only the results remain.
        if (searchedAddress.value?.data?.response.isNullOrEmpty()) {
            item {
                // The divider sits in the same item as the current-location row, so both appear
                // and disappear together.
                CurrentLocationComponent(onLocationClick)

                Divider(color = colorResource(R.color.border_color))
            }

            item {
                // Nothing is drawn here until the saved list state exists with status SUCCESS and
                // non-empty data, so loading and error states leave this item empty.
                savedAddresses.value?.let { value ->
                    if (value.status == Resource.Status.SUCCESS) {
                        val addressList = value.data
                        if (!addressList.isNullOrEmpty()) {
                            TitleText(
                                "Select from saved address",
                            )

                            // Only the first two saved addresses are listed
                            addressList.take(2).forEachIndexed { index, address ->
                                val addressTypes = ArrayList<String>()
                                // Chips are built in order: first the saved type, then the default
                                // label. For example, an OFFICE address that is also the default
                                // shipping address gets two chips, OFFICE followed by the
                                // default-address string.
                                if (!address.type.isNullOrEmpty()) {
                                    addressTypes.add(address.type)
                                }
                                if (address.isDefaultShippingAddress == true) {
                                    addressTypes.add(stringResource(R.string.default_address))
                                }
                                Column {
                                    // A null person name becomes an empty title rather than
                                    // failing.
                                    val name = address.addressPersonName.orEmpty().toCamelCase()
                                    // The sub-text is whatever Addresses.toString returns, passed
                                    // through toCamelCase, so its content and order depend on that
                                    // class.
                                    val fullAddress = address.toString().toCamelCase()
                                    // The match is exact and case-sensitive. Any other value,
                                    // including null or lower-case "home", falls back to the home
                                    // icon.
                                    val icon = when (address.type) {
                                        "HOME" -> painterResource(R.drawable.ic_address_home)
                                        "OFFICE" -> painterResource(R.drawable.ic_brefcase)
                                        "OTHERS" -> painterResource(R.drawable.ic_others)
                                        else -> painterResource(R.drawable.ic_address_home)
                                    }
                                    AddressItemX(
                                        modifier = Modifier.clickable { updateAddress(address) },
                                        title = name,
                                        subText = fullAddress,
                                        iconPainter = icon,
                                        addressTypes = addressTypes,
                                        mainTextColor = colorResource(R.color.font_primary_dark),
                                        divider = {
                                            // Dashed line under the first saved address only
                                            if (index < 1) {
                                                // index < 1 is true only for index 0. With take(2),
                                                // this draws the dashed line between the first and
                                                // second saved address. When only one address
                                                // exists, the line is still drawn under it.
                                                DrawDashLine()
                                            }
                                        },
                                        isServiceable = address.isServiceable
                                    )
                                }
                            }

                            // A solid divider closes the saved section, after at most two rows.
                            Divider(color = colorResource(R.color.border_color))
                        }
                    }
                }
            }
        }

        item {
            // The search heading and rows render only when the state exists and its response has
            // at least one entry. A null response counts as 0 through the elvis default.
            if (searchedAddress.value != null) {
                Column {
                    val resultCount = searchedAddress.value?.data?.response?.size ?: 0
                    if (resultCount > 0) {
                        TitleText(
                            "Search Results",
                        )
                        val addressList = searchedAddress.value?.data?.response
                        addressList?.forEach { address ->
                            AddressItemX(
                                modifier = Modifier.clickable {
                                    // Each argument is null when the suggestion, its geoLocation
                                    // or the data is missing. The source is read from the current
                                    // state at click time, not captured when the row was drawn.
                                    navigateToAddresses(
                                        address?.placeId,
                                        address?.geoLocation?.latitude,
                                        address?.geoLocation?.longitude,
                                        searchedAddress.value?.data?.source
                                    )
                                },
                                title = address?.displayName?.primaryText ?: "",
                                subText = address?.displayName?.secondaryText ?: "",
                                iconPainter = painterResource(R.drawable.ic_location),
                                mainTextColor = colorResource(R.color.font_primary_dark),
                                divider = {
                                    searchedAddress.value?.data?.response?.let { currentList ->
                                        if (address != currentList.last()) {
                                            // The dashed line is drawn under each suggestion that
                                            // does not equal the list's last element by !=, so the
                                            // final entry ends without one. The list is reread
                                            // from the current state when the divider is drawn.
                                            DrawDashLine()
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun TitleText(
    titleText: String,
) {
    // Section heading with 16sdp start and top padding, limited to one line.
    KpnText(
        modifier = Modifier.padding(
            start = dimensionResource(R.dimen._16sdp),
            top = dimensionResource(R.dimen._16sdp),
        ),
        text = titleText,
        fontSize = 10,
        color = colorResource(id = R.color.font_primary_light),
        style = TextStyle(
            color = colorResource(id = R.color.font_primary_light),
            fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
            fontWeight = FontWeight.SemiBold,
            fontStyle = FontStyle.Normal,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Start,
        ),
        maxLines = 1,
    )
}
