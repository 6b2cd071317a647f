/*
 * Draws a saved-address picker: a full-screen column with an add-address button above a rounded,
 * scrollable list of address cards. SelectAddressView sorts the incoming list and hands it to
 * SelectAddressResult, which makes one LazyColumn row per position and passes the whole list plus
 * that index to AddressItem. Each card looks up its own entry with getOrNull, so a null list, a
 * short list or a null entry draws nothing for that row. Most taps on a card call defaultClick
 * with false, and the delete row calls deleteClick with the index and the entry looked up again at
 * tap time.
 */
package com.briberel.android.ui.address.mysavedaddresses.components

import androidx.annotation.Keep
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.briberel.android.R
import com.briberel.android.data.model.address.Addresses
import com.briberel.android.ui.address.searchaddress.components.AddressTypeItem
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.ui.common_ui.widgets.PrimaryCustomContentButton
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * A standalone tappable surface with fixed "Add new address" text; the caller's modifier is
 * chained after the padding and click handler, so it adds to them rather than replacing them.
 */
@Composable
fun AddAddressButton(modifier: Modifier = Modifier, addNewAddress: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(id = R.dimen.margin5dp),
                vertical = dimensionResource(id = R.dimen.margin5dp)
            )
            .clickable(onClick = addNewAddress)
            .then(modifier),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen._4sdp)),
        color = colorResource(R.color.surface),
        contentColor = colorResource(R.color.font_primary_dark)
    ) {
        Text(text = "Add new address")
    }
}

/**
 * Picks a drawable from the address type string by exact, case-sensitive match on HOME, OFFICE or
 * OTHERS. Null and any other value, including lower-case spellings, fall to the generic location
 * icon.
 */
@Composable
fun AddressIcon(
    modifier: Modifier = Modifier,
    type: String?,
    isServiceable: Boolean = false
) {

    val idAddressIcon =
        when (type) {
            "HOME" -> {
                R.drawable.ic_address_home
            }

            "OFFICE" -> {
                R.drawable.ic_brefcase
            }

            "OTHERS" -> {
                R.drawable.ic_others
            }

            else -> {
                R.drawable.ic_location
            }
        }

    // Non-serviceable addresses get the same icon at half opacity, matching the dimming applied to
    // the name and address text in AddressItem.
    Icon(
        painter = painterResource(idAddressIcon), contentDescription = "location icon",
        modifier = Modifier
            .size(dimensionResource(id = R.dimen._12sdp))
            .then(modifier),
        tint = colorResource(R.color.font_primary_dark).copy(alpha = if (isServiceable) 1f else 0.5f)
    )
}

/**
 * Builds one address card in a ConstraintLayout: icon at top start, a name and type row beside it,
 * the full address below, and an optional delete row and not-serviceable badge along the bottom.
 * The index is a position in the list it is given, and the same index is passed back through both
 * callbacks.
 */
@Composable
fun AddressItem(
    list: List<Addresses>?,
    index: Int,
    deleteClick: (Int, Addresses?) -> Unit,
    defaultClick: (Int, Addresses, Boolean) -> Unit
) {
    // getOrNull returns null for a null list or an out-of-range index, so the card then renders
    // nothing instead of throwing.
    val address = list?.getOrNull(index)
    val margin5dp = dimensionResource(id = R.dimen.margin5dp)
    val margin10dp = dimensionResource(id = R.dimen.margin10dp)
    val margin16dp = dimensionResource(id = R.dimen.margin16dp)
    val margin24dp = dimensionResource(id = R.dimen.margin24dp)

    // The card has no else branch, so a missing entry takes no height in its LazyColumn row.
    if (address != null) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { defaultClick(index, address, false) }
                .background(colorResource(R.color.surface))
                .padding(
                    horizontal = margin10dp,
                    vertical = margin16dp
                )
        ) {
            // All five references are created up front even when the delete row or badge is not
            // drawn; constraints aimed at an unplaced reference are only added in the branches
            // where that element is drawn.
            val (iconRef, titleRowRef, addressRef, deleteRef, notServiceableRef) = createRefs()

            // Comparing with true turns a null isServiceable into false, so an address with
            // unknown serviceability is drawn dimmed.
            AddressIcon(
                Modifier
                    .clickable { defaultClick(index, address, false) }
                    .constrainAs(iconRef) {
                        top.linkTo(parent.top, margin = margin5dp)
                        start.linkTo(parent.start)
                    },
                address.type,
                address.isServiceable == true
            )

            // fillToConstraints makes the row span from 10dp after the icon to 16dp before the
            // parent's end, which bounds how wide the name can grow.
            Row(
                Modifier.constrainAs(titleRowRef) {
                    top.linkTo(parent.top)
                    start.linkTo(iconRef.end, margin = margin10dp)
                    end.linkTo(parent.end, margin = margin16dp)
                    width = Dimension.fillToConstraints
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight with fill false lets the Row measure the type chip first, so the name
                // takes only the width it needs, up to what is left after the chip, and is cut to
                // one line.
                KpnText(
                    Modifier
                        .weight(1f, fill = false)
                        .clickable { defaultClick(index, address, false) },
                    address.addressPersonName ?: "",
                    13,
                    colorResource(R.color.font_primary_dark)
                        .copy(alpha = if (address.isServiceable == true) 1f else 0.5f),
                    style = TextStyle(
                        color = colorResource(R.color.font_primary_dark),
                        fontSize = CommonMethods.fontDimensionResource(R.dimen._13ssp),
                        fontWeight = FontWeight.Medium,
                        fontFamily = fontSecondary,
                        letterSpacing = 0.sp
                    ),
                    maxLines = 1
                )
                // The type chip appears only when type is non-null, but it does appear for any
                // string, including types that AddressIcon maps to the generic icon.
                address.type?.let {
                    AddressTypeItem(
                        it,
                        Modifier.clickable {
                            defaultClick(index, address, false)
                        })
                }
            }
            KpnText(
                Modifier
                    .clickable { defaultClick(index, address, false) }
                    .constrainAs(addressRef) {
                        top.linkTo(titleRowRef.bottom)
                        start.linkTo(titleRowRef.start)
                        end.linkTo(parent.end, margin = margin16dp)
                        width = Dimension.fillToConstraints
                        // The address text anchors its bottom 24dp above whichever footer is
                        // shown. If isDefaultShippingAddress is exactly false, it sits above the
                        // delete row even when the badge is also shown. If that flag is true or
                        // null and the address is not serviceable, it sits above the badge. With
                        // neither footer, no bottom link is set.
                        if (address.isDefaultShippingAddress == false) {
                            bottom.linkTo(deleteRef.top, margin = margin24dp)
                        } else if (address.isServiceable != true) {
                            bottom.linkTo(notServiceableRef.top, margin = margin24dp)
                        }
                    },
                address.fullAddress ?: "",
                11,
                colorResource(R.color.font_primary_light_new)
                    .copy(alpha = if (address.isServiceable == true) 1f else 0.5f),
                style = TextStyle(
                    color = colorResource(R.color.font_primary_light_new),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                ),
                maxLines = 2
            )
            // The delete row is shown only when the flag is exactly false, so both default
            // addresses and addresses with an unknown default flag cannot be deleted from this
            // card.
            if (address.isDefaultShippingAddress == false) {
                DeleteAddress(
                    deleteClick = deleteClick,
                    index = index,
                    list = list,
                    modifier = Modifier.constrainAs(deleteRef) {
                        start.linkTo(titleRowRef.start)
                        bottom.linkTo(parent.bottom)
                    })
            }
            // The badge is shown when isServiceable is false or null. It aligns its end with the
            // address text and sits on the card's bottom edge, opposite the delete row, which
            // starts under the title.
            if (address.isServiceable != true) {
                Box(
                    modifier = Modifier.constrainAs(notServiceableRef) {
                        end.linkTo(addressRef.end)
                        bottom.linkTo(parent.bottom)
                    }
                ) {
                    NotServiceableAddressWidget()
                }
            }
        }
    }
}

/**
 * Clickable red icon and "Delete" label. The row, the icon and the label each call deleteClick.
 * The entry is looked up again with getOrNull at tap time, so the callback can receive null if the
 * list has no item at that index.
 */
@Composable
fun DeleteAddress(
    deleteClick: (Int, Addresses?) -> Unit,
    index: Int,
    list: List<Addresses>?,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { deleteClick(index, list?.getOrNull(index)) }
            .then(modifier), verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_delete), contentDescription = "delete icon",
            modifier = Modifier
                .clickable { deleteClick(index, list?.getOrNull(index)) }
                .size(dimensionResource(id = R.dimen._15sdp)),
            tint = colorResource(R.color.error)
        )
        // A narrow fixed gap separates the icon from the label.
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._2sdp)))
        KpnText(
            Modifier.clickable { deleteClick(index, list?.getOrNull(index)) },
            "Delete",
            11,
            colorResource(R.color.error),
            style = TextStyle(
                color = colorResource(R.color.error),
                fontSize = CommonMethods.fontDimensionResource(R.dimen._11ssp),
                fontWeight = FontWeight.Normal,
                fontFamily = fontSecondary
            )
        )
    }
}

/**
 * Red-bordered pill warning that the address cannot be served.
 */
@Composable
fun NotServiceableAddressWidget() {

    Column {
        // The 10dp spacer inside the widget gives the badge its top gap, because the badge is
        // bottom-anchored and has no top constraint.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.margin10dp)))
        // Modifier order matters here: padding is applied first, so the 18dp start inset sits
        // outside the pill. The clip and the border share the same corner radius, so the
        // half-transparent fill does not spill past the rounded border.
        Box(
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen._18sdp))
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen._8sdp)))
                .border(
                    BorderStroke(dimensionResource(id = R.dimen._1sdp), colorResource(R.color.error)),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen._8sdp))
                )
                .background(colorResource(R.color.error_light).copy(alpha = 0.5f))
        ) {
            KpnText(
                Modifier.padding(
                    horizontal = dimensionResource(id = R.dimen.margin10dp),
                    vertical = dimensionResource(id = R.dimen._4sdp)
                ),
                "This address is not serviceable",
                11,
                colorResource(R.color.error),
                style = TextStyle(
                    color = colorResource(R.color.font_primary_light_new),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._10ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary
                ),
                maxLines = 1
            )
        }
    }
}


/**
 * Scrollable container for the address cards. It renders the list in the order given and forwards
 * the row index and callbacks straight to AddressItem.
 */
@Composable
fun SelectAddressResult(
    modifier: Modifier = Modifier,
    list: List<Addresses>?,
    editClick: (Int, Addresses?) -> Unit,
    defaultClick: (Int, Addresses, Boolean) -> Unit,
    deleteClick: (Int, Addresses?) -> Unit
) {
    // Remembering the list state keeps the scroll position across recompositions, for example
    // after a delete changes the list.
    val listState = rememberLazyListState()
    Surface(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen._12sdp))
            .fillMaxHeight()
            .then(modifier),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.margin10dp))
    ) {
        // The 1dp gaps let the background show through as dividers
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(colorResource(R.color.border_color_light_new)),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            // orEmpty turns a null list into zero rows. Each row receives the full list and its
            // own index, not the item, so AddressItem and DeleteAddress do their own bounds-safe
            // lookup.
            items(list.orEmpty().size) { index ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            1.dp,
                            color = colorResource(R.color.border_color_light_new)
                        )
                )
                {

                    AddressItem(list, index, deleteClick, defaultClick)
                }
            }
        }
    }
}

@Keep
@Composable
fun SelectAddressView(
    list: List<Addresses>?,
    editClick: (Int, Addresses?) -> Unit,
    defaultClick: (Int, Addresses, Boolean) -> Unit,
    deleteClick: (Int, Addresses?) -> Unit,
    addNewAddress: () -> Unit
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.primary_on_surface))
    ) {
        // The primary button's content slot holds only the label text, and its click lambda calls
        // addNewAddress with no arguments.
        PrimaryCustomContentButton(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(id = R.dimen._13sdp),
                    top = dimensionResource(id = R.dimen._13sdp),
                    end = dimensionResource(id = R.dimen._13sdp)
                ),
            { Text(text = "Add new address") },
            { addNewAddress() }
        )
        // weight(1f) gives the list exactly the height left below the button, so the inner Surface
        // and LazyColumn can fill it and scroll within it.
        Box(modifier = Modifier.weight(1f)) {
            // sortedBy is stable and orders false before true, so the key is false only for
            // default addresses. For example, [A(false), B(true), C(null)] gets keys true, false,
            // true and becomes [B, A, C]. Indices reported through the callbacks therefore refer
            // to this sorted copy, not to the caller's list.
            SelectAddressResult(
                // Default shipping addresses are listed first
                list = list?.sortedBy { it?.isDefaultShippingAddress != true },
                editClick = editClick,
                defaultClick = defaultClick,
                deleteClick = deleteClick,
            )
        }
    }
}
