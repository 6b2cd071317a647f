/*
 * Emits the five children of one delivery-mode row inside a constraint layout: an icon, a title, a
 * store-closed label, a radio image and a sub-text. Each child is tagged by layoutId so that
 * separately built constraint blocks can place it by that tag. Every offline-dependent choice
 * tests outletInfo.isOffline == true, so null counts the same as false, meaning open. The measurer
 * call runs before any child is emitted.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.Measurer
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.DeliveryMethod
import com.briberel.android.data.model.cartV2.OutletInfo
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.getFontSecondary

@Suppress("SpellCheckingInspection")
class DeliveryModeItemConstraintLayout6(
    private val measurer: Measurer,
    private val outletInfo: OutletInfo,
    private val deliveryMethod: DeliveryMethod?
) {
    @Composable
    operator fun invoke() {
        measurer.createDesignElements()
        // The icon tint changes with the offline flag, and SrcIn keeps the drawable's shape while
        // replacing its colors with the tint.
        Image(
            painter = painterResource(id = R.drawable.ic_express_delivery),
            contentDescription = "express delivery",
            modifier = Modifier
                .layoutId("deliveryIcon")
                .size(dimensionResource(id = 2131165267)),
            colorFilter = ColorFilter.tint(
                colorResource(id = if (outletInfo.isOffline == true) R.color.font_hint else R.color.dark_background),
                blendMode = BlendMode.SrcIn
            )
        )
        // A null deliveryMethod or a null label shows an empty title rather than failing.
        Text(
            text = deliveryMethod?.label ?: "",
            modifier = Modifier.layoutId("deliveryTitle"),
            color = colorResource(id = if (outletInfo.isOffline == true) R.color.font_hint else R.color.font_primary_dark),
            fontSize = CommonMethods.fontDimensionResource(2131165244),
            fontWeight = FontWeight.r,
            fontFamily = getFontSecondary()
        )
        // Alpha 0 hides the label without removing it, so when the outlet is open it is still
        // measured and keeps its laid-out space; alpha 1 shows it when the outlet is offline.
        Text(
            text = "Store Closed",
            modifier = Modifier
                .layoutId("storeStatus")
                .alpha(value = if (outletInfo.isOffline == true) 1f else 0f),
            color = colorResource(id = R.color.error),
            fontSize = CommonMethods.fontDimensionResource(2131165196),
            fontWeight = FontWeight.r,
            fontFamily = getFontSecondary()
        )
        // Shows the checked circle unless the outlet is offline, so with isOffline null the check
        // is shown.
        Image(
            painter = if (outletInfo.isOffline != true) painterResource(id = R.drawable.ic_radio_circle_check) else painterResource(
                id = R.drawable.ic_radio_circle_default
            ),
            contentDescription = "express delivery",
            modifier = Modifier
                .layoutId("radioButton")
                .size(dimensionResource(id = 2131165267))
        )
        // Offline rows show the shift window in the error color, and online rows show the method's
        // description or an empty string. If shift or either bound is null, the string template
        // writes the word null in its place.
        Text(
            text =
            if (outletInfo.isOffline == true)
                "You can Place Your Order Between ${outletInfo.shift?.start} To ${outletInfo.shift?.end}"
            else
                deliveryMethod?.description ?: "",
            modifier = Modifier
                .layoutId("subText"),
            color = colorResource(id = if (outletInfo.isOffline == true) R.color.error else R.color.font_primary_light),
            fontSize = CommonMethods.fontDimensionResource(2131165883),
            fontWeight = FontWeight.h,
            fontFamily = getFontSecondary(),
            lineHeight = CommonMethods.fontDimensionResource(2131165244)
        )
    }
}
