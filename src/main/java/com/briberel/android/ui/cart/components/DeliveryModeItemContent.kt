/*
 * Composes the five children of one delivery-mode row, each tagged with a layoutId (deliveryIcon,
 * deliveryTitle, storeStatus, radioButton, subText) so that a ConstraintSet applied by the measure
 * policy can position them by name. A single offline flag drives every visual difference: hint
 * colors on the icon and title, a visible "Store Closed" label, the default rather than the
 * checked radio icon, and shift hours in red instead of the method description.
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
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.CompositionSource
import com.briberel.android.R
import com.briberel.android.data.model.cartV2.DeliveryMethod
import com.briberel.android.data.model.cartV2.OutletInfo
import com.briberel.android.utils.CommonMethods
import com.briberel.android.utils.fontSecondary

@Composable private fun DeliveryModeItemContent(contentTracker: MutableState<Unit>, compositionSource: Ref<CompositionSource>, outletInfo: OutletInfo, deliverMode: DeliveryMethod?) {
    // Writes the state that DeliveryModeItemMeasurePolicy reads during measure, tying each
    // composition of this content to that measure pass.
    contentTracker.value = Unit
    // Marks the source as Content only while it is still Unknown, so a source already set
    // elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
       compositionSource.value = CompositionSource.Content
    }
    // Comparing with true makes a null isOffline count as online.
    var isOffline = outletInfo.isOffline == true
    Image(
        painter = painterResource(id = R.drawable.ic_express_delivery),
        contentDescription = "express delivery",
        colorFilter = BlendModeColorFilter(colorResource(id = (if(isOffline) R.color.font_hint else R.color.dark_background)), BlendMode.SrcIn),
        modifier = Modifier
            .layoutId("deliveryIcon")
            .size(dimensionResource(id = R.dimen.mega_size))
    )
    Text(
        text = deliverMode?.label ?: "",
        modifier = Modifier.layoutId("deliveryTitle"),
        color = colorResource(id = (if(isOffline) R.color.font_hint else R.color.font_primary_dark)),
        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.filter_font_size),
        fontWeight = FontWeight.Bold,
        fontFamily = fontSecondary
    )
    // Alpha 0 hides the label while online but keeps it measured and placed, so it still takes its
    // space in the layout.
    Text(
        text = "Store Closed",
        modifier = Modifier
            .layoutId("storeStatus")
            .alpha(if(isOffline) 1F else 0F),
        color = colorResource(id = R.color.error),
        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.login_button_height),
        fontWeight = FontWeight.Bold,
        fontFamily = fontSecondary
    )
    Image(
        painter = if(!isOffline) painterResource(id = R.drawable.ic_radio_circle_check) else painterResource(id =R.drawable.ic_radio_circle_default) ,
        contentDescription = "express delivery",
        modifier = Modifier
            .layoutId("radioButton")
            .size(dimensionResource(id = R.dimen.mega_size))
    )
    // Offline with shift start "10:00" and end "22:00" reads "You can Place Your Order Between
    // 10:00 To 22:00"; offline without a shift gives an empty string, and online shows the
    // description or an empty string.
    Text(
        text = if(isOffline){ outletInfo.shift?.let { "You can Place Your Order Between ${it.start} To ${it.end}" } ?: "" }else{deliverMode?.description ?: ""},
        modifier = Modifier.layoutId("subText"),
        color = colorResource(id = (if(isOffline) R.color.error else R.color.font_primary_light)),
        fontSize = CommonMethods.fontDimensionResource(id = R.dimen.padding_medium_plus),
        fontWeight = FontWeight.Normal,
        lineHeight = CommonMethods.fontDimensionResource(id = R.dimen.filter_font_size),
        fontFamily = fontSecondary
    )
}
