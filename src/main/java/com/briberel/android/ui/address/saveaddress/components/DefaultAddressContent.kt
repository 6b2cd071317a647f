/*
 * Draws the "Make this my default address" row inside a lazy list item, with a bordered checkbox
 * on the left and a one-line label on the right. The checkbox only displays the caller's
 * isDefaultAddressChecked state. Taps go through the callback from DefaultAddressCheckedChange,
 * which writes that state only while addressList holds addresses. While the list is empty or not
 * loaded, a tap leaves the box unchanged.
 */
package com.briberel.android.ui.address.saveaddress.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.briberel.android.R
import com.briberel.android.data.model.address.AddressListResponse
import com.briberel.android.domain.Resource
import com.briberel.android.ui.common_ui.widgets.KpnText
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

/**
 * Declared on LazyItemScope, so it can only be called from inside an item block of a lazy list.
 */
@Composable
internal fun LazyItemScope.DefaultAddressContent(
    isDefaultAddressChecked: MutableState<Boolean>,
    addressList: State<Resource<AddressListResponse>?>
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = dimensionResource(id = R.dimen._15sdp),
                horizontal = dimensionResource(id = R.dimen._20sdp)
            )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Checkbox framed by a primary-coloured border
            Box(
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen._13sdp))
                    .background(colorResource(id = R.color.primary), RectangleShape)
                    .padding(dimensionResource(id = R.dimen._2sdp))
                    .background(colorResource(id = R.color.surface), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // The Checkbox is controlled: it never changes its own checked value. A tap
                // becomes visible only if the callback writes isDefaultAddressChecked, which
                // triggers a recomposition.
                Checkbox(
                    checked = isDefaultAddressChecked.value,
                    onCheckedChange = remember(addressList) {
                        // remember keyed on addressList builds the lambda once per State object
                        // instead of on every recomposition. The lambda reads addressList.value
                        // when it is tapped, so it sees the latest loaded list without being
                        // rebuilt.
                        DefaultAddressCheckedChange(addressList, isDefaultAddressChecked)
                    },
                    colors = CheckboxDefaults.colors(
                        checkedColor = colorResource(id = R.color.primary),
                        uncheckedColor = colorResource(id = R.color.primary_on_surface)
                    )
                )
            }
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._15sdp)))
            // Both the style and the separate color argument use dark_background, and maxLines
            // keeps the label to one line.
            KpnText(
                text = "Make this my default address",
                fontSize = 14,
                style = TextStyle(
                    letterSpacing = 0.sp,
                    color = colorResource(id = R.color.dark_background),
                    fontSize = CommonMethods.fontDimensionResource(R.dimen._14ssp),
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontSecondary,
                    textAlign = TextAlign.Start
                ),
                color = colorResource(id = R.color.dark_background),
                maxLines = 1
            )
        }
    }
}
