/*
 * Builds the Compose card for choosing a delivery location: a title row, up to two saved
 * addresses, a current-location entry, an "or" divider and a manual search button, stacked in that
 * order by QuickSelectAddressView. Saved addresses come from the view model's addressListResponse,
 * observed as State and handed to AddressList, which renders rows only for a successful, non-empty
 * result. It sorts the default shipping address to the front and passes each of the first two
 * entries to AddressLineItem. A tap on a row sends its Addresses object to the setAddress
 * callback, and the other taps go to the navigation callbacks passed in.
 */
package com.briberel.android.ui.address.quickselectdialog.components

import android.app.Dialog
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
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
import com.briberel.android.data.model.address.AddressListResponse
import com.briberel.android.data.model.address.Addresses
import com.briberel.android.domain.Resource
import com.briberel.android.ui.address.common.CurrentLocationComponent
import com.briberel.android.ui.address.searchaddress.components.AddressItemX
import com.briberel.android.ui.address.viewmodel.AddressViewModel
import com.briberel.android.ui.common_ui.widgets.DividerWithOr
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.preferences.viewModel.UserPreferenceViewModel
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary
import com.briberel.android.utils.toCamelCase

/**
 * Top-level mutable value; inside AddressLineItem a local val of the same name shadows it, so that
 * function never reads this one.
 */
var address: List<String> = listOf("", "")

/**
 * Renders one tappable saved-address row, or nothing when element or its fullAddress is null. Tags
 * come from the type (if non-empty) and then the default-address label. For example, type "HOME"
 * with isDefaultShippingAddress true gives ["HOME", default_address text].
 */
@Composable
fun AddressLineItem(
    showDivider: Boolean,
    element: Addresses?,
    setAddresses: (Addresses) -> Unit,
) {
    // Rebuilt on every recomposition, so tags never pile up across redraws.
    val fullAddressList = ArrayList<String>()
    // Null when either element or fullAddress is null, and that null is what suppresses the whole
    // row below.
    val address = element?.fullAddress?.let { it.toCamelCase() }

    //Set address tag
    if (element?.type?.isNotEmpty() == true) element.type?.let { fullAddressList.add(it) }
    // Added after the type tag, so the default label always appears second when both are present.
    if (element?.isDefaultShippingAddress == true) fullAddressList.add(stringResource(R.string.default_address))
    Column {
        // Without this guard a missing fullAddress would leave nothing to show as subText; the
        // Column then stays empty and takes no visible space.
        if (address != null) {
            // A null name becomes an empty string, which is then passed to toCamelCase.
            val addressLabel = element?.addressPersonName.orEmpty().toCamelCase()
            // The icon is picked from the raw type string: "HOME", "OTHERS" and "OFFICE" map to
            // their own drawables, and any other value, including null, falls back to the home
            // icon. isServiceable is passed through unchanged, even when null.
            AddressItemX(
                modifier = Modifier.clickable {
                    // element cannot be null here, because address is non-null only when element
                    // was non-null, so the non-null assertion cannot throw in this branch.
                    setAddresses(
                        element!!
                    )
                },
                title = addressLabel,
                subText = address,
                iconPainter =
                when (element?.type) {
                    "HOME" -> painterResource(id = R.drawable.ic_address_home)
                    "OTHERS" -> painterResource(id = R.drawable.ic_others)
                    "OFFICE" -> painterResource(id = R.drawable.ic_brefcase)
                    else -> painterResource(id = R.drawable.ic_address_home)
                },
                addressTypes = fullAddressList,
                mainTextColor = colorResource(id = R.color.font_primary_dark),
                divider = {
                    if (showDivider) Divider()
                },
                isServiceable = element?.isServiceable
            )
        }
    }
}

/**
 * Emits UI only for Resource.Status.SUCCESS with non-null, non-empty data. A null state, any other
 * status or an empty list renders nothing, and the surrounding card then shows only its other
 * sections.
 */
@Composable
fun AddressList(
    savedAddresses: State<Resource<AddressListResponse>?>,
    userPreferenceViewModel: UserPreferenceViewModel,
    goToSavedAddressFragment: () -> Unit,
    setAddress: (Addresses) -> Unit,
    dialog: Dialog?
) {
    // value is null until the observed LiveData has emitted, so nothing is drawn before the first
    // response.
    savedAddresses.value?.let { addressesList ->
        when (addressesList.status) {
            Resource.Status.SUCCESS -> {
                // The list is sorted in place below, so the reorder is written back into the
                // response data and persists for later recompositions.
                addressesList.data?.let { list ->
                    if (list.isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(
                                    top = dimensionResource(id = R.dimen._10sdp),
                                    bottom = dimensionResource(id = R.dimen._1sdp)
                                ),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // The header and its "View more address" link appear only when there
                            // is at least one saved address to show.
                            AddressTitle(goToSavedAddressFragment::invoke)
                            // Default shipping address first
                            if (list.size > 1) {
                                // Booleans compare false before true, so entries with
                                // isDefaultShippingAddress == true (key false) move first; null or
                                // false count as non-default. The sort is stable, so [A,
                                // B(default), C] becomes [B, A, C].
                                list.sortWith(compareBy<Addresses> {
                                    // Skipped for one element, where ordering cannot change.
                                    it.isDefaultShippingAddress != true
                                })
                            }
                            // At most two rows are shown; the rest are reachable through the "View
                            // more address" link.
                            list.take(2).forEachIndexed { index, address ->
                                val ifShowDivider =
                                    ((index + 1) < list.size && (index + 1) < 2)
                                // A divider goes only under the first row, and only when a second
                                // row follows. With size 1, index 0 gives 1<1, so no divider. With
                                // size 3, index 0 gives true, and index 1 fails 2<2, so no divider
                                // under it.
                                AddressLineItem(
                                    ifShowDivider,
                                    address,
                                    setAddress::invoke
                                )
                            }
                            // Separates the saved list from the current-location option; shown
                            // only with the list, so no doubled "or" appears when the list is
                            // hidden.
                            DividerWithOr()
                        }
                    }
                }
            }

            else -> {}
        }
    }
}

/**
 * Header for the saved-address block: a fixed title on the left and a tappable "View more address"
 * link with an arrow on the right, pushed apart by SpaceBetween.
 */
@Composable
fun AddressTitle(goToSavedAddressFragment: () -> Unit) {
    // Top padding sits outside the background, so a 4sdp strip above the surface colour stays
    // uncoloured.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = dimensionResource(id = R.dimen._4sdp))
            .background(colorResource(id = R.color.surface))
    ) {
        // The bottom padding is larger than the top, leaving room before the first address row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen._10sdp),
                    top = dimensionResource(id = R.dimen._4sdp),
                    end = dimensionResource(id = R.dimen._10sdp),
                    bottom = dimensionResource(id = R.dimen._10sdp)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //Title
            KpnText(
                modifier = Modifier.padding(
                    vertical = dimensionResource(id = R.dimen._1sdp)
                ),
                text = "Select from saved address",
                fontSize = 10,
                color = colorResource(id = R.color.font_primary_light),
                style = TextStyle(
                    color = colorResource(id = R.color.font_primary_light),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.SemiBold,
                    fontStyle = FontStyle.Normal,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start
                ),
                maxLines = 1
            )
            //Button
            Row(
                modifier = Modifier
                    .clickable {
                        // Only the link text and arrow are clickable, not the whole header row.
                        goToSavedAddressFragment.invoke()
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {

                KpnText(
                    modifier = Modifier.padding(
                        vertical = dimensionResource(id = R.dimen._1sdp)
                    ),
                    text = "View more address",
                    fontSize = 10,
                    color = colorResource(id = R.color.error),
                    textAlign = TextAlign.End,
                    style = TextStyle(
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                        fontWeight = FontWeight.SemiBold,
                        fontStyle = FontStyle.Normal,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 2
                )
                // The arrow is tinted with the same error colour as the link text, so the two read
                // as one control.
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = "See All",
                    modifier = Modifier.size(dimensionResource(id = R.dimen._14sdp)),
                    tint = colorResource(id = R.color.error)
                )
            }
        }
    }
}

/**
 * Draws a light grey dashed horizontal line: 20px dashes with 10px gaps, starting at phase 0, with
 * a 5px stroke.
 */
@Composable
fun DrawDashLine() {
    // Dash intervals alternate on/off lengths in pixels, not dp, so they look different on
    // different screen densities.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 10f), 0f)
    Canvas(modifier = Modifier.fillMaxWidth()) {
        // The line is inset 20px at each end along y = 0; on a 1080px-wide canvas it runs from
        // x=20 to x=1060.
        drawLine(
            color = Color.LightGray,
            start = Offset(20f, 0f),
            end = Offset(size.width - 20, 0f),
            strokeWidth = 5f,
            pathEffect = pathEffect
        )
    }
}

/**
 * Static prompt block: a location icon beside a bold instruction and a smaller hint line, on the
 * secondary surface colour, with 18sdp above and 20sdp below.
 */
@Composable
fun EnableLocationHeader() {
    Column(
        modifier = Modifier
            .background(colorResource(id = R.color.secondary_on_surface))
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._18sdp)))
        // The trailing 16sdp spacer balances the icon's leading inset on the right edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Row {
                Spacer(Modifier.width(dimensionResource(id = R.dimen._16sdp)))
                Icon(
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = "location icon",
                    modifier = Modifier.size(dimensionResource(id = R.dimen._20sdp))
                )
                Spacer(Modifier.width(dimensionResource(id = R.dimen._10sdp)))
                Column {
                    KpnText(
                        modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen._1sdp)),
                        text = "Please search for your location",
                        fontSize = 14,
                        color = colorResource(id = R.color.dark_background),
                        style = TextStyle(
                            color = colorResource(id = R.color.dark_background),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                            fontWeight = FontWeight.SemiBold,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start
                        ),
                        maxLines = 1
                    )
                    // Fixed 170sdp width with maxLines 1, so a longer hint is cut to one line
                    // rather than wrapping.
                    KpnText(
                        modifier = Modifier
                            .width(dimensionResource(id = R.dimen._170sdp))
                            .padding(
                                top = dimensionResource(id = R.dimen._1sdp),
                                bottom = dimensionResource(id = R.dimen._1sdp)
                            ),
                        text = "Accurate location will help us deliver your order faster.",
                        fontSize = 7,
                        color = colorResource(id = R.color.font_hint),
                        style = TextStyle(
                            color = colorResource(id = R.color.font_hint),
                            fontSize = CommonMethods.fontDimensionResource(R.dimen._7ssp),
                            fontWeight = FontWeight.Normal,
                            fontStyle = FontStyle.Normal,
                            letterSpacing = 0.sp,
                            textAlign = TextAlign.Start
                        ),
                        maxLines = 1
                    )
                }
            }
            Spacer(Modifier.width(dimensionResource(id = R.dimen._16sdp)))
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20sdp)))

    }
}

/**
 * Stacks the sections top to bottom in this order: header, divider, saved addresses, current
 * location, "or" divider, manual search button. Each action is forwarded to its matching callback.
 */
@Composable
fun QuickSelectAddressView(
    goToAddressListFragment: () -> Unit,
    goToSavedAddressFragment: () -> Unit,
    addressViewModel: AddressViewModel,
    userPreferenceViewModel: UserPreferenceViewModel,
    dialog: Dialog?,
    onLocationClick: () -> Unit,
    setAddress: (Addresses) -> Unit,
) {
    // Recomposes this view whenever the view model posts a new address list result.
    val savedAddresses = addressViewModel.addressListResponse.observeAsState()
    // The shadow uses 10sdp corners while the card shape uses 8sdp, so the two outlines do not
    // match exactly. Only the top corners are rounded, which suits a panel anchored to the bottom
    // of the screen.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = dimensionResource(id = R.dimen._10sdp),
                shape = RoundedCornerShape(
                    topStart = dimensionResource(id = R.dimen._10sdp),
                    topEnd = dimensionResource(id = R.dimen._10sdp)
                )
            ),
        shape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen._8sdp),
            topEnd = dimensionResource(id = R.dimen._8sdp)
        ),
        elevation = dimensionResource(id = R.dimen._10sdp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
                // Title row; it always shows, whatever the address result.
                SelectAddressHeader(dialog)
                // Divider
                Divider()
                // May emit nothing, in which case the current-location entry follows directly
                // under the divider.
                AddressList(
                    savedAddresses,
                    userPreferenceViewModel,
                    goToSavedAddressFragment::invoke,
                    setAddress,
                    dialog
                )
                // Taps here go to onLocationClick and do not touch the saved-address state.
                CurrentLocationComponent(onLocationClick)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._7sdp)))
                // Always shown, separating the current-location entry from the manual search
                // button, with 7sdp spacing on both sides.
                DividerWithOr()
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._7sdp)))
                // Last section; the final spacer keeps the button off the card's bottom edge.
                SearchLocationManually(goToAddressListFragment::invoke)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._7sdp)))
        }
    }
}

/**
 * Outlined full-width button that calls goToAddressListFragment when tapped, with 8sdp of space
 * above and below.
 */
@Composable
fun SearchLocationManually(goToAddressListFragment: () -> Unit) {
    Column {
        Spacer(Modifier.height(dimensionResource(id = R.dimen._8sdp)))
        // heightIn(min) followed by height with the same 50sdp gives a fixed 50sdp height. The
        // padding comes after fillMaxWidth, so it insets the outlined shape 10sdp from each side
        // instead of widening it.
        OutlinedButton(
            onClick = goToAddressListFragment::invoke,
            modifier = Modifier
                .heightIn(min = dimensionResource(id = R.dimen._50sdp))
                .height(dimensionResource(id = R.dimen._50sdp))
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen._10sdp)),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._8sdp)),
            border = BorderStroke(1.dp, colorResource(id = R.color.border_color)),
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(text = "Search location")
        }
        Spacer(Modifier.height(dimensionResource(id = R.dimen._8sdp)))

    }
}

/**
 * Fixed-height 54sdp title row. The weighted text takes all the width left after the horizontal
 * padding, and maxLines 1 keeps it on a single line.
 */
@Composable
fun SelectAddressHeader(dialog: Dialog?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen._13sdp))
            .height(dimensionResource(id = R.dimen._54sdp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        KpnText(
            modifier = Modifier.Companion.weight(1f),
            text = "Select Location",
            fontSize = 14,
            color = colorResource(id = R.color.font_primary_dark),
            style = TextStyle(
                color = colorResource(id = R.color.font_primary_dark),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontSecondary,
                letterSpacing = 0.sp
            ),
            maxLines = 1
        )
    }
}
