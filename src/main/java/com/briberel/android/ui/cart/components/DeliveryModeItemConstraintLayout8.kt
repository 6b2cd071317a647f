/*
 * Emits one delivery-mode row's icon, title, store-closed label, radio image and sub-text, tagging
 * each with a layoutId for the constraint blocks that position them. Each run writes
 * contentTracker first, then calls the measurer, then emits the children in a fixed order. Offline
 * styling applies only when outletInfo.isOffline is exactly true, and null is treated as open.
 */
package com.briberel.android.ui.cart.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
class DeliveryModeItemConstraintLayout8(
    private val contentTracker: MutableState<Unit>,
    private val measurer: Measurer,
    private val outletInfo: OutletInfo,
    private val deliveryMethod: DeliveryMethod?
) {
    @Composable
    operator fun invoke() {
        // This write happens on every run of this content, before anything else. Readers of
        // contentTracker learn of the recomposition only if the state's equality policy treats
        // repeated Unit writes as changes.
        contentTracker.value = Unit
        measurer.createDesignElements()
        // The icon is tinted with SrcIn, so its own colors give way to the hint color when offline
        // or the dark background color otherwise.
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
        // The title falls back to an empty string when the method or its label is null.
        Text(
            text = deliveryMethod?.label ?: "",
            modifier = Modifier.layoutId("deliveryTitle"),
            color = colorResource(id = if (outletInfo.isOffline == true) R.color.font_hint else R.color.font_primary_dark),
            fontSize = CommonMethods.fontDimensionResource(2131165244),
            fontWeight = FontWeight.r,
            fontFamily = getFontSecondary()
        )
        // The label is always composed, and alpha switches it between invisible and visible, so it
        // keeps its measured space even for open outlets.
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
        // Shows the checked circle for open outlets, including when isOffline is null, and the
        // default circle only when the outlet is offline.
        Image(
            painter = if (outletInfo.isOffline != true) painterResource(id = R.drawable.ic_radio_circle_check) else painterResource(
                id = R.drawable.ic_radio_circle_default
            ),
            contentDescription = "express delivery",
            modifier = Modifier
                .layoutId("radioButton")
                .size(dimensionResource(id = 2131165267))
        )
        // Offline text interpolates the shift start and end: with values 9 and 21 it reads Between
        // 9 To 21. A null shift prints null in both places.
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
